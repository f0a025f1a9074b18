/*
 * Shows the drummer GIF and cycles the background of layout r1 through red, blue and chocolate,
 * one change every 100 ms. A Timer from onCreateView posts each change through
 * zzahn.runOnUiThread, and onDestroyView cancels it. The static count remembers the position
 * across views.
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

public class Drumer extends Fragment {
    /**
     * Index into drawablearray, in 0..2 after each step. It is shared by every Drumer instance.
     */
    public static int count = 0;
    int[] drawablearray = {
            R.color.red,
            R.color.blue,
            R.color.choclate
    };
    Timer _t;
    RelativeLayout relativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_layout, container, false);
        GifImageView gifImageView = view.findViewById(R.id.emergency_gif);
        gifImageView.setImageResource(R.drawable.drummer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gifImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        relativeLayout = view.findViewById(R.id.r1);
        // drawablearray also starts with red, so on a fresh count of 0 the first tick repeats red
        // and red lasts about 200 ms.
        relativeLayout.setBackgroundResource(R.color.red);
        _t = new Timer();
        // Three colors at 100 ms each make a 300 ms cycle, starting 100 ms after the view is made.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count < drawablearray.length ){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Example: count 2 shows chocolate, then (2 + 1) % 3 = 0 returns to
                            // red.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 100, 100);
        return  view;
    }

    /**
     * Ends the Timer so no more background changes are queued for this view. count carries over.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
