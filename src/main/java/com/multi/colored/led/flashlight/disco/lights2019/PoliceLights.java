/*
 * Swaps a fragment's background between a red and a blue police drawable every 100 ms, on a Timer
 * started with the view and cancelled when it is destroyed. The static count is shared by every
 * instance, so a new view resumes the alternation where the last one stopped.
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

public class PoliceLights extends Fragment {
    Timer _t;
    RelativeLayout relativeLayout;
    public static int count = 0;
    int[] drawablearray = {R.drawable.police_red,R.drawable.police_blue};
public PoliceLights(){
}
public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.activity_police, container, false);
    relativeLayout = rootView.findViewById(R.id.r1);
    _t = new Timer();
    _t.scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {
            zzahn.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With two entries the modulo step alternates 0, 1, 0; the first swap comes
                    // 100 ms after the view is created.
                    if (count < drawablearray.length) {
                        relativeLayout.setBackgroundResource(drawablearray[count]);
                        count = (count + 1) % drawablearray.length;
                    }
                }
            });
        }
    }, 100, 100);
    return rootView;
}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
