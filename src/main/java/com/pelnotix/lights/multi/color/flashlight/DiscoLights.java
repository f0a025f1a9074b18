/*
 * Shows the disco GIF and cycles the background of layout r1 through six colors, changing every
 * 100 ms. The view is inflated and the Timer started in onCreateView, and onDestroyView cancels
 * the Timer. Each tick passes through zzahn.runOnUiThread to set drawablearray[count] and advance
 * the static count. A new view therefore continues from the last color shown.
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

public class DiscoLights extends Fragment {
    /**
     * Next color index, kept in 0..5 by the modulo. It is shared across DiscoLights instances and
     * never reset here.
     */
    public static int count = 0;
    int[] drawablearray = {
            R.color.red,
            R.color.bluedisco,
            R.color.yellow,
            R.color.green,
            R.color.white,
            R.color.purpole
    };
    /**
     * Held as a field, although it is only used inside onCreateView.
     */
    GifImageView gifImageView;
    Timer _t;
    RelativeLayout relativeLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_layout, container, false);
        gifImageView = view.findViewById(R.id.emergency_gif);
        gifImageView.setImageResource(R.drawable.dsico);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gifImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        relativeLayout = view.findViewById(R.id.r1);
        // If count is 0, as on a first view, the first tick sets red again, so red holds for about
        // 200 ms before blue.
        relativeLayout.setBackgroundResource(R.color.red);
        _t = new Timer();
        // Six colors at one per 100 ms give a 600 ms cycle. The first change comes 100 ms after
        // the view is created.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count < drawablearray.length ){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Example: after purple at index 5, (5 + 1) % 6 sends count back to 0,
                            // which is red.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 100, 100);
        return  view;
    }

    /**
     * Cancels the Timer for this view. The static count is left untouched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
