/*
 * Checks that the manifest launches MainActivity and that its pager offers fourteen different
 * fragment classes, with this package's Flashlight first. It also checks that the colour-screen
 * menu item asks for Color_Screen.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.multi.colored.led.flashlight.disco.lights2019.Color_Screen;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherPagesThroughFourteenLightsAndMenuOpensColourScreen() throws Exception {
        Device.setUp(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        Set<Class<?>> shown = new HashSet<>();
        for (int page = 0; page < pages.getCount(); page++) {
            // getItem builds a fresh fragment on each call without adding it; only its class is
            // kept, and the set drops repeats.
            shown.add(pages.getItem(page).getClass());
        }
        // Fourteen only if no class appears twice in PAGES; the same-named classes of the two
        // packages are different classes.
        assertEquals(14, shown.size());
        assertEquals(Flashlight.class, pages.getItem(0).getClass());

        shadowOf(activity).clickMenuItem(R.id.color_screen);
        // Robolectric records the intent instead of starting the activity, so the check reads it
        // back.
        assertEquals(Color_Screen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Stops the light pages' Timers, which would go on stepping their counts in later tests.
        controller.destroy();
    }
}
