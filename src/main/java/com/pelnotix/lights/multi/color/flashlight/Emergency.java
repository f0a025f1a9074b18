/*
 * Shows the emergency-light GIF and alternates the background of layout r1 between red and disco
 * blue every 100 ms. The Timer starts in onCreateView and is cancelled in onDestroyView. Each tick
 * runs through zzahn.runOnUiThread and advances the static count.
 */
package com.pelnotix.lights.multi.color.flashlight;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.zzahn;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class Emergency extends Fragment {
    /**
     * Index in 0..5, shared by all Emergency instances and not reset on a new view.
     */
    public static int count = 0;
    /**
     * Six entries that repeat red, bluedisco three times, so even indexes show red and odd ones
     * blue. The visible pattern is the same as a two-entry list, but count runs 0 to 5.
     */
    int[] drawablearray = {
            R.color.red,
            R.color.bluedisco,
            R.color.red,
            R.color.bluedisco,
            R.color.red,
            R.color.bluedisco
    };
    RelativeLayout relativeLayout;
    Timer _t;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_layout, container, false);
        GifImageView gifImageView = view.findViewById(R.id.emergency_gif);
        gifImageView.setImageResource(R.drawable.emergency_light);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gifImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // No starting background is set, so the layout's own background shows for the first 50 ms.
        relativeLayout = view.findViewById(R.id.r1);
        _t = new Timer();
        // First tick after 50 ms, then every 100 ms. Each color lasts 100 ms, and a full pass
        // through the six entries takes 600 ms.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count < drawablearray.length ){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Example: count 5 shows blue, then (5 + 1) % 6 = 0 shows red next.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 50, 100);
        return  view;
    }


    /**
     * Cancels this view's Timer. count keeps its value for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
