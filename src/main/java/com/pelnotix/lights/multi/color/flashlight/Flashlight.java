/*
 * Toggles the camera flash as a torch from a single button, with an optional click sound and an
 * interstitial ad before the toggle. onCreateView sets up the ad, reads the sound setting and
 * checks for a flash. On API 21+ it also picks the first camera id. Each click either shows a
 * loaded ad, then toggles when the ad is closed, or toggles at once through flashbtn_click.
 * flashbtn_click uses isTorchOn to choose on or off and picks the path by API level. API 23+ goes
 * through CameraManager.setTorchMode. API 15–22 goes through the legacy Camera held in the static
 * cam.
 */
package com.pelnotix.lights.multi.color.flashlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Flashlight extends Fragment {

    /**
     * Torch button. Its background switches between the on and off drawables.
     */
    Button _flashbtn;
    Camera camera;
    /**
     * Label set to "ON" or "Off" along with the button.
     */
    TextView _ofi;
    Parameters parameters;
    /**
     * Legacy camera held open while the torch is on below API 23. It is opened in
     * turnOnFlashLight2, then released and nulled in turnOffFlashLight2, or in onDestroy.
     */
    public static Camera cam = null;
    /**
     * Whether the last toggle turned the torch on. It is set to false in onCreateView before any
     * click can read it.
     */
    private Boolean isTorchOn;
    /**
     * Sound preference read from SharedPreferences "MyData". It is compared with "on" and DEFAULT
     * before each toggle.
     */
    private String soundValue;
    private MediaPlayer mp;
    private CameraManager mCameraManager;
    private String mCameraId;
    /**
     * Stored when the preference was never saved. It is treated the same as "on", so sound plays
     * by default.
     */
    public static final String DEFAULT = "N/A";
    private static final String TAG = "CompassActivity";
    InterstitialAd interstitial;
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_flashlight, container, false);
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        try {
            // Loads only when no load is running and no ad is ready. A failure here is printed and
            // does not stop the view from being built.
            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
              }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        requestNewInterstitial();
        Log.d("FlashLightActivity", "onCreate()");
        // Keeps the screen awake for as long as the hosting window has this flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _flashbtn = view.findViewById(R.id.flash_btn);
        _ofi = view.findViewById(R.id.ofi);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        soundValue = sharedPreferences.getString("soundValue", DEFAULT);
        isTorchOn = false;

        boolean isFlashAvailable = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // Without a camera flash the dialog's only button ends the process with System.exit(0).
        // The rest of setup still runs behind the dialog.
        if (!isFlashAvailable) {
            AlertDialog alert = new AlertDialog.Builder(getContext())
                    .create();
            alert.setTitle("Error !!");
            alert.setMessage("Your device doesn't support  flexflash Light!");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            System.exit(0);
                        }
                    });
            alert.show();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            try {
                // Takes the first camera id. If the list cannot be read, the exception is printed
                // and mCameraId stays null.
                mCameraId = mCameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();

            }
        }
        _flashbtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // With an ad ready, the toggle waits for onAdClosed. Otherwise it happens right
                // away.
                if (interstitial.isLoaded()) {
                    interstitial.show();
               } else {
                flashbtn_click();
                }
                // The listener is set again on every click. When an ad is closed it loads the next
                // ad and then toggles, so the flash changes after the ad instead of before it.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewInterstitial();
                        flashbtn_click();
                    }
                });
            }

        });

        return view;
    }
    /**
     * Checks isTorchOn against the API level. API 23+ takes the CameraManager path and API 15–22
     * the legacy Camera path. Below API 15 only the sound and the flag change. The flag flips
     * after the turn-on or turn-off call returns. An exception thrown before that point is printed
     * and leaves isTorchOn as it was.
     */
    public void flashbtn_click() {
        try {
            if (isTorchOn) {
                // The player is stopped and released before a new one is made, so at most one
                // MediaPlayer is held.
                if (soundValue.equals("on") || soundValue.equals(DEFAULT)) {
                    stopPlaying();
                    mp = MediaPlayer.create(getContext(), R.raw.off);
                    mp.start();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    turnOffFlashLight();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    turnOffFlashLight2();
                }
                isTorchOn = false;
            } else {
                if (soundValue.equals("on") || soundValue.equals(DEFAULT)) {
                    stopPlaying();
                    mp = MediaPlayer.create(getContext(), R.raw.on);
                    mp.start();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    turnOnFlashLight();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    turnOnFlashLight2();
                }
                isTorchOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void turnOnFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, true);
            } else {
                try {
                    parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } catch (RuntimeException e) {
                    Toast.makeText(getContext(), "Camera Permission is not granted", Toast.LENGTH_SHORT).show();
                }
            }


            _flashbtn.setBackgroundResource(R.drawable.on);
            _ofi.setText("ON");

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }
    /**
     * Opens the camera into the static cam. turnOffFlashLight2 must close it before the next open.
     */
    public void turnOnFlashLight2() {
        try {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cam = Camera.open();
                Parameters p = cam.getParameters();
                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                cam.startPreview();
                _flashbtn.setBackgroundResource(R.drawable.on);
                _ofi.setText("ON");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(),"Exception flashLightOn()",
                    Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Stops the preview, releases the camera and clears cam so the next turnOnFlashLight2 can open
     * it again. The UI switches to Off only when those steps succeed. Any exception shows a toast
     * instead.
     */
    public void turnOffFlashLight2() {
        try {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cam.stopPreview();
                cam.release();
                cam = null;
                _flashbtn.setBackgroundResource(R.drawable.off);
                _ofi.setText("Off");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Exception flashLightOff",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void turnOffFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);
            } else {
                try {
                    parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Exception throws in turning off flashlight.", Toast.LENGTH_SHORT).show();
                }
            }
            _flashbtn.setBackgroundResource(R.drawable.off);
            _ofi.setText("Off");
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
    Handler handler = new Handler();
    Boolean loop = true;
    public void addshow() {
        new Thread(new Runnable() {
            public void run() {
                while (loop) {
                    handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                    try {
                        Thread.sleep(15000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Does nothing when no player is held. Setting mp to null makes a second call harmless.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }


    /**
     * Releases both camera handles and the player when the fragment is destroyed. Because cam is
     * static, a torch left on through the legacy path is freed here as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (cam != null) {
            cam.release();
            cam = null;
        }
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Builds a default request and loads it into the same InterstitialAd. After an ad closes this
     * makes a new one ready for the next click.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
}
