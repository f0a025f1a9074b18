/*
 * Alternates a fragment's background between red and bluedisco every 100 ms, on a Timer started
 * with the view and cancelled when the view is destroyed. The static count is shared by all
 * instances, so a new view picks up the cycle where the old one left off.
 */
package com.multi.colored.led.flashlight.disco.lights2019;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.zzahn;

import java.util.Timer;
import java.util.TimerTask;

public class Emergency extends Fragment {
    Timer _t;
    RelativeLayout relativeLayout;
    public static int count = 0;
    /**
     * The six entries repeat one pair, so the modulo step alternates the two colors just as a
     * two-entry array would.
     */
    int[] drawablearray = {R.color.red,R.color.bluedisco,R.color.red,R.color.bluedisco,R.color.red,R.color.bluedisco};
    public Emergency(){

    }
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.grid_layout, container, false);
        relativeLayout = rootView.findViewById(R.id.r1);
        _t=new Timer();
                _t.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        zzahn.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (count < drawablearray.length) {
                                    relativeLayout.setBackgroundResource(drawablearray[count]);
                                    count = (count + 1) % drawablearray.length;
                                }
                            }
                        });
                    }
                }, 50, 100);
                return rootView;
            }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
        }
