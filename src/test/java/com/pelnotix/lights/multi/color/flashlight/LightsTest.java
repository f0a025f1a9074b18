/*
 * For each Timer page, hosts the fragment alone in a plain FragmentActivity and has its view built
 * twice. It then checks that only one Timer drives the page, by counting the ticks in a second. It
 * also checks that the background follows the page's array from a reset count. Timer threads post
 * their updates to the main looper, which under Robolectric runs only when the test asks, so the
 * test runs those tasks itself and sees each tick's change.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each Timer page steps its background through its array, one entry a tick, and wraps; the
 * traffic lights show only the lamp of the background's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class LightsTest {
    /** Each page with the colours or drawables it shows, in order. */
    private static final Object[][] SHOWS = {
            {DiscoLights.class, R.color.red, R.color.bluedisco, R.color.yellow, R.color.green, R.color.white, R.color.purpole},
            {Emergency.class, R.color.red, R.color.bluedisco, R.color.red, R.color.bluedisco, R.color.red, R.color.bluedisco},
            {PoliceLights.class, R.drawable.police_red, R.drawable.police_blue},
            {TrafficLights.class, R.color.green, R.color.yellow, R.color.red},
            {Cartoon.class, R.color.grey_dark, R.color.skin, R.color.choclate, R.color.white},
            {Chrismes.class, R.color.red, R.color.white},
            {Drumer.class, R.color.red, R.color.blue, R.color.choclate},
            {Sun.class, R.color.red, R.color.yellow},
            {com.multi.colored.led.flashlight.disco.lights2019.DiscoLights.class,
                    R.color.red, R.color.bluedisco, R.color.yellow, R.color.green, R.color.white, R.color.purpole},
            {com.multi.colored.led.flashlight.disco.lights2019.Emergency.class,
                    R.color.red, R.color.bluedisco, R.color.red, R.color.bluedisco, R.color.red, R.color.bluedisco},
            {com.multi.colored.led.flashlight.disco.lights2019.PoliceLights.class, R.drawable.police_red, R.drawable.police_blue},
            {com.multi.colored.led.flashlight.disco.lights2019.TrafficLights.class, R.color.green, R.color.yellow, R.color.red},
    };
    /**
     * Same order as the TrafficLights colours in SHOWS, so the lamp index equals the entry index.
     */
    private static final int[] LAMPS = {R.id.green, R.id.yellow, R.id.red};

    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    private static int count(Class<?> page) throws Exception {
        // getField finds only public fields and getInt(null) reads only static ones, so each page
        // class needs a public static int count, shared by every instance of that class.
        return page.getField("count").getInt(null);
    }

    /** Runs the main thread's tasks one at a time until the page's Timer has stepped its count. */
    private void tick(Class<?> page) throws Exception {
        int count = count(page);
        // If a page's count never moves, the wait ends after five seconds and the next assert
        // fails instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (count(page) == count && System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                // Nothing is queued yet; the sleep gives the Timer thread time to post.
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
    }

    /** Lets the page's Timers run for a second, then runs what they posted and counts their ticks. */
    private int ticksInASecond(Class<?> page) throws Exception {
        // A real sleep, because the Timers run on their own threads in wall time; their posts wait
        // in the main looper meanwhile.
        Thread.sleep(1000);
        int ticks = 0;
        while (!main.isIdle()) {
            int count = count(page);
            main.runOneTask();
            // Counts every change of count, so two Timers left running by the two views would show
            // about twice as many ticks.
            if (count(page) != count) {
                ticks++;
            }
        }
        return ticks;
    }

    /** A colour as its value, any other drawable as its resource id. */
    private static int shown(Drawable background) {
        return background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : shadowOf(background).getCreatedFromResId();
    }

    private static int expected(Resources resources, int id) {
        // A colour resource becomes its ARGB value to match shown; drawable ids are compared as
        // they are.
        return "color".equals(resources.getResourceTypeName(id)) ? resources.getColor(id) : id;
    }

    @Test
    public void pagesStepThroughTheirArraysInOrderAfterTheirViewIsBuiltAgain() throws Exception {
        for (Object[] show : SHOWS) {
            Class<?> page = (Class<?>) show[0];
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // newInstance needs a public no-argument constructor, as the pager's
            // Fragment.instantiate does.
            Fragment fragment = (Fragment) page.newInstance();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // The view is built a second time, as when the pager comes back to a page.
            host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            main.idle();
            boolean traffic = page.getSimpleName().equals("TrafficLights");
            int period = traffic ? 200 : 100;
            int ticks = ticksInASecond(page);
            // The limit is 15 ticks at 100 ms and 7 at 200 ms. That leaves room for one Timer with
            // slack but stays below the roughly 20 or 10 ticks of two.
            assertTrue(page.getName() + " ticked " + ticks + " times in a second", ticks <= 1500 / period);

            // Reset so that the next tick starts the array at its first entry.
            page.getField("count").setInt(null, 0);
            View view = fragment.getView();
            Resources resources = view.getResources();
            // With n entries, show.length is n + 1, so this takes n + 2 ticks: every entry, then a
            // wrap to the first two. For Chrismes, n = 2, the steps 0 to 3 give entries 0, 1, 0,
            // 1: red, white, red, white.
            for (int step = 0; step <= show.length; step++) {
                tick(page);
                int entry = step % (show.length - 1);
                String at = page.getName() + " tick " + step;
                assertEquals(at, expected(resources, (Integer) show[1 + entry]), shown(view.findViewById(R.id.r1).getBackground()));
                if (traffic) {
                    for (int lamp = 0; lamp < LAMPS.length; lamp++) {
                        assertEquals(at, lamp == entry ? View.VISIBLE : View.INVISIBLE, view.findViewById(LAMPS[lamp]).getVisibility());
                    }
                }
            }
            // Stops this page's Timers before the next class is timed.
            host.destroy();
        }
    }
}
