/*
 * Turns the camera flash on and off as a torch from one button, choosing the camera API by Android
 * version. From API 23 it calls CameraManager.setTorchMode on the first camera id found in
 * onCreateView; from API 15 to 22 it opens a legacy Camera held in the static cam. Each click
 * flips isTorchOn, may play an on or off sound, and updates the button drawable and its label. The
 * view also keeps the screen awake and loads an interstitial ad, and onDestroy releases any camera
 * and player still held.
 */
package com.multi.colored.led.flashlight.disco.lights2019;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Flashlight extends Fragment {
    private static final String TAG = "CompassActivity";
    Camera camera; Camera.Parameters parameters;
    Button _flashbtn;
    public static Camera cam = null;
    private CameraManager mCameraManager;
    private String mCameraId;
    Handler handler = new Handler();
    Boolean loop = true;
    private MediaPlayer mp;
    /**
     * Decides which way the next click goes; it is reset to false with each new view.
     */
    private Boolean isTorchOn;
    private String soundValue;
    InterstitialAd interstitial;
    /**
     * Returned when no soundValue is stored; it counts as on, so sounds play until a setting says
     * otherwise.
     */
    public static final String DEFAULT = "N/A";
    TextView _ofi;
    public Flashlight() {
    }
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.activity_flashlight, container, false);
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        try {
            // Requests an ad only when none is loading or loaded; any exception is printed, so ad
            // trouble does not stop the view from being built.
            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        requestNewInterstitial();

        Log.d("FlashLightActivity", "onCreate()");
        // Makes sure that the device's screen doesn't fall asleep.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _flashbtn = rootView.findViewById(R.id.flash_btn);
        _ofi = rootView.findViewById(R.id.ofi);
        SharedPreferences sharedpreferences;
        sharedpreferences = getActivity().getSharedPreferences("MyData",
                Context.MODE_PRIVATE);

        // Read once per view, so a changed setting takes effect the next time the view is created.
        soundValue = sharedpreferences.getString("soundValue", DEFAULT);
        isTorchOn = false;
        final  Boolean isFlashAvailable = getContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // show() does not block, so the rest of the setup still runs; OK ends the whole process
        // with System.exit(0).
        if (!isFlashAvailable) {
            AlertDialog alert = new AlertDialog.Builder(getContext()).create();
            alert.setTitle("Error !!");
            alert.setMessage("Your device doesn't support  flexflash Light!");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // closing the application
                            System.exit(0);

                        }
                    });
            alert.show();
        }
        // Get the camera manager and the id of the first camera
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mCameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            try {
                // Index 0 is the first id the system lists; an empty list throws
                // ArrayIndexOutOfBoundsException, which this catch does not cover.
                mCameraId = mCameraManager.getCameraIdList()[0];

            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        _flashbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashbtn_click();

            }
        });
        return rootView;
    }
    /**
     * Picks the branch from isTorchOn. It plays a sound when soundValue is "on" or DEFAULT, then
     * switches the light through the API-23 pair or the API-15 pair, and flips isTorchOn. The
     * helpers catch their own errors, so the flag flips even if the flash did not change; below
     * API 15 no helper runs and only the sound and the flag change. For example, soundValue "off"
     * on API 21 just calls turnOnFlashLight2 and sets isTorchOn true.
     */
    public void flashbtn_click()
    {
        try {


            if (isTorchOn) {

                if (soundValue.equals("on")||soundValue.equals(DEFAULT)) {
                    // Stops and releases a sound still playing, so at most one player is held at a
                    // time.
                    stopPlaying();
                    mp = MediaPlayer.create(getContext(), R.raw.off);
                    mp.start();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    turnOffFlashLight();
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    turnOffFlashLight2();
                }
                isTorchOn = false;
            } else {
                if (soundValue.equals("on")||soundValue.equals(DEFAULT)) {
                    stopPlaying();
                    mp = MediaPlayer.create(getContext(), R.raw.on);
                    mp.start();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    turnOnFlashLight();
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    turnOnFlashLight2();
                }
                isTorchOn = true;
            }
        }catch (Exception e )
        {
            e.printStackTrace();
        }


    }
    /**
     * Called by flashbtn_click on API 23 and up, where it sets torch mode on the mCameraId found
     * in onCreateView. A CameraAccessException is printed, and the button and label stay as they
     * were.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void turnOnFlashLight()
    {

        try {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                mCameraManager.setTorchMode(mCameraId, true);

            } else {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } catch (RuntimeException ex) {
                    Toast.makeText(getContext(), "Camera Permission is not granted", Toast.LENGTH_SHORT).show();
                }

            }
            _flashbtn.setBackgroundResource(R.drawable.on);
            _ofi.setText("ON");

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }


    }
    // Turning On flash
    public void turnOnFlashLight2() {
        // Below API 23 the torch comes from opening the camera and starting a preview in torch
        // flash mode. An error such as the camera being busy shows a toast and leaves the label
        // unchanged.
        try {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The Camera goes in the static cam so that turnOffFlashLight2 can stop and
                // release the same one.
                cam = Camera.open();
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                cam.startPreview();
                _flashbtn.setBackgroundResource(R.drawable.on);
                _ofi.setText("ON");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Exception flashLightOn()", Toast.LENGTH_SHORT).show();
        }


    }

    // Turning Off flash
    public void turnOffFlashLight2() {
        try {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // Uses the cam opened by turnOnFlashLight2; if that failed, cam is null and the
                // exception lands in the catch below, showing a toast.
                cam.stopPreview();
                cam.release();
                cam = null;
                _flashbtn.setBackgroundResource(R.drawable.off);
                _ofi.setText("Off");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Exception flashLightOff", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Mirror of turnOnFlashLight for API 23 and up: it clears torch mode, then sets the off
     * drawable and the "Off" label.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void turnOffFlashLight()
    {
        try {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);


            } else {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.stopPreview();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getContext(), "Exception throws in turning off flashlight.", Toast.LENGTH_SHORT).show();
                }

            }
            _flashbtn.setBackgroundResource(R.drawable.off);
            _ofi.setText("Off");
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }


    }

    public void addshow() {

        new Thread(new Runnable(){
            @Override
            public void run() {
                while(loop){
                    handler.post(new Runnable(){
                        @Override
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
     * Setting mp to null makes a second call a no-op.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Frees whatever camera objects are still held when the fragment goes away, so the camera
        // can be opened again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // The static cam is released here too, in case the torch is still on below API 23.
        if (cam != null) {
            cam.release();
            cam = null;
        }

        // Releases the last sound player, if any.
        if (mp != null) {
            mp.release();
        }
    }
    /**
     * Loads with a fresh request, without checking isLoading or isLoaded first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

    }
}
