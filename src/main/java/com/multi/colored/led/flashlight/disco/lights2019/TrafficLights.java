/*
 * Cycles a traffic-light display through green, yellow and red every 200 ms. Each tick shows only
 * the lamp image matching the static count, paints the background in the same color, and advances
 * count. A Timer started in onCreateView drives it, and onDestroyView cancels it. Because count is
 * static, every instance shares the position in the cycle.
 */
package com.multi.colored.led.flashlight.disco.lights2019;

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
    Timer _t;
    RelativeLayout relativeLayout;
    public static int count = 0;
    /**
     * Indices match the branches below: 0 green, 1 yellow, 2 red.
     */
    int[] drawablearray = {R.color.green,R.color.yellow,R.color.red};
    ImageView green,yellow,red;
    public TrafficLights(){
    }
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_traffic, container, false);
        green = rootView.findViewById(R.id.green);
        yellow = rootView.findViewById(R.id.yellow);
        red = rootView.findViewById(R.id.red);
        relativeLayout = rootView.findViewById(R.id.r1);
        _t=new Timer();
        _t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count < drawablearray.length) {
                            // Exactly one of the three lamps is visible after each tick; any index
                            // other than 0 or 1 falls to the red branch.
                            if (count==0)
                            {
                                green.setVisibility(View.VISIBLE);
                                yellow.setVisibility(View.INVISIBLE);
                                red.setVisibility(View.INVISIBLE);
                            }
                            else if (count==1)
                            {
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
                            // After red, (2+1)%3 = 0 starts again at green.
                            count = (count + 1) % drawablearray.length;

                        }
                    }
                });
            }
        }, 200, 200);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
