/*
 * Runs a traffic-light sequence of green, yellow and red, changing every 200 ms. On each tick
 * exactly one of the three ImageViews is visible, and the background of layout r1 turns the
 * matching color. The Timer starts in onCreateView and posts through zzahn.runOnUiThread, and
 * onDestroyView cancels it. The static count picks both the visible lamp and the color, so they
 * stay in step and carry over to the next view.
 */
package com.pelnotix.lights.multi.color.flashlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.zzahn;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficLights extends Fragment {
    /**
     * Index 0, 1 or 2 after each step. It selects both the lamp and the background color, and all
     * TrafficLights instances share it.
     */
    public static int count = 0;
    /**
     * Order matters: the index into this array must match the lamp branches below, where 0 is
     * green, 1 is yellow and 2 is red.
     */
    int[] drawablearray = {
            R.color.green,
            R.color.yellow,
            R.color.red
    };
    RelativeLayout relativeLayout;
    Timer _t;
    /**
     * Lamp images. Exactly one is VISIBLE after each tick, and the other two are INVISIBLE, so
     * they keep their space in the layout.
     */
    ImageView green,yellow,red;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_traffic, container, false);
        green = view.findViewById(R.id.green);
        yellow = view.findViewById(R.id.yellow);
        red = view.findViewById(R.id.red);
        relativeLayout = view.findViewById(R.id.r1);

        _t = new Timer();
        // First change after 200 ms, then every 200 ms, so each light holds for 200 ms in a 600 ms
        // cycle.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count < drawablearray.length ){

                            if (count == 0){
                                green.setVisibility(View.VISIBLE);
                                yellow.setVisibility(View.INVISIBLE);
                                red.setVisibility(View.INVISIBLE);
                            }
                            else if (count == 1){
                                green.setVisibility(View.INVISIBLE);
                                yellow.setVisibility(View.VISIBLE);
                                red.setVisibility(View.INVISIBLE);
                            }
                            else {
                                green.setVisibility(View.INVISIBLE);
                                yellow.setVisibility(View.INVISIBLE);
                                red.setVisibility(View.VISIBLE);
                            }

                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Example: count 2 shows red, then (2 + 1) % 3 = 0 returns to green on
                            // the next tick.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 200, 200);

        return view;
    }

    /**
     * Cancels the Timer. The lamp shown last and count stay as they were.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
