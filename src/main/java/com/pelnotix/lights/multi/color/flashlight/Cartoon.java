/*
 * Shows the cartoon GIF and flashes the background of layout r1 through four colors, changing it
 * every 100 ms. A Timer started in onCreateView drives the changes, and onDestroyView cancels it.
 * Each tick hands a Runnable to zzahn.runOnUiThread. That Runnable sets the background from
 * drawablearray[count] and advances count. Because count is static, the place in the cycle carries
 * over from one view of this fragment to the next.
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

public class Cartoon extends Fragment {
    /**
     * Index of the next color. The modulo below keeps it in 0..3. It is public static, so every
     * Cartoon instance shares it, and nothing here resets it.
     */
    public static int count = 0;
    int[] drawablearray = {
            R.color.grey_dark,
            R.color.skin,
            R.color.choclate,
            R.color.white,
    };
    RelativeLayout relativeLayout;
    Timer _t;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_layout, container, false);
        GifImageView gifImageView = view.findViewById(R.id.emergency_gif);
        gifImageView.setImageResource(R.drawable.cartoon);
        // setLayerType exists only from API 11, hence the guard. The call makes the GIF view draw
        // on a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gifImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        relativeLayout = view.findViewById(R.id.r1);
        // Red stays until the first tick, 100 ms later, replaces it with drawablearray[count].
        relativeLayout.setBackgroundResource(R.color.red);
        _t = new Timer();
        // First run comes after 100 ms, then one every 100 ms, so one full cycle of four colors
        // takes 400 ms.
        _t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        // Skips the tick if count is ever at or past the array length.
                        if (count < drawablearray.length ){
                            relativeLayout.setBackgroundResource(drawablearray[count]);
                            // Example: count 3 shows white, then (3 + 1) % 4 wraps count back to
                            // 0.
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }

        }, 100, 100);

        return  view;
    }

    /**
     * Cancelling ends the Timer thread so no further ticks are queued for this view. count stays
     * where it stopped, so the next view picks up the cycle at that color.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts a Timer of its own on the same static count.
        _t.cancel();
    }
}
