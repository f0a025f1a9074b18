/*
 * Flashes the background of a fragment's layout through six colors, one every 100 ms, on a Timer
 * that the view's lifetime starts and stops. The color index is static, so it carries over between
 * instances and resumes where the last view stopped.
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

import pl.droidsonroids.gif.GifImageView;

public class DiscoLights extends Fragment {
    Timer _t;
    RelativeLayout relativeLayout;
    GifImageView gifImageView;
    public static int count = 0;
    int[] drawablearray = {R.color.red,R.color.bluedisco,R.color.yellow,R.color.green,R.color.white,R.color.purpole};
    public DiscoLights(){

    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.grid_layout, container, false);
        relativeLayout = rootView.findViewById(R.id.r1);
        // Gives the first 100 ms, before the first tick, a color.
        relativeLayout.setBackgroundResource(R.color.red);
        _t=new Timer();
        _t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own thread, so the view change is wrapped in a
                // Runnable handed to zzahn.runOnUiThread.
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count <drawablearray.length){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Wraps after the last entry: count 5 gives (5+1)%6 = 0, back to red.
                            count = (count+1)%drawablearray.length;
                        }
                    }
                });
            }
        },100,100);
                return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
