/*
 * Alternates the background of layout r1 in the police layout between the police_red and
 * police_blue drawables every 100 ms. There is no GIF. A Timer started in onCreateView posts each
 * change through zzahn.runOnUiThread, and onDestroyView cancels it. The static count holds the
 * position across views.
 */
package com.pelnotix.lights.multi.color.flashlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.zzahn;

import java.util.Timer;
import java.util.TimerTask;

public class PoliceLights extends Fragment {
    /**
     * Index of the next drawable, 0 or 1. It is shared across PoliceLights instances.
     */
    public static int count = 0;
    /**
     * Holds drawable resources rather than colors, and each is applied as the full background.
     */
    int[] drawablearray = {
            R.drawable.police_red,
            R.drawable.police_blue
    };
    RelativeLayout relativeLayout;
    Timer _t;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_police, container, false);
        relativeLayout = view.findViewById(R.id.r1);
        _t = new Timer();
        // First change after 100 ms, then every 100 ms, so each side shows for 100 ms in a 200 ms
        // cycle.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count < drawablearray.length ){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Toggles the index: (1 + 1) % 2 = 0 brings back police_red.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 100, 100);

        return view;
    }

    /**
     * Cancels the Timer. count is kept for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
