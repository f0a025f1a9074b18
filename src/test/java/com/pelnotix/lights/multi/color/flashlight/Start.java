/*
 * Has no asserts: it fails only if launching, drawing or writing a file throws. The activity class
 * comes from the launcher intent rather than from a fixed name. The window is drawn with
 * Robolectric's native graphics, so the PNGs hold rendered pixels.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, outside the default test run: the host's part under Robolectric.
 * On a device with a flash camera "0" and sounds that play, it starts the activity that the
 * manifest's launcher intent names and shows each page for about a second, saving a screenshot of
 * each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.setUp(true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest names no launcher, and asSubclass
        // throws if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            // Ten 100 ms sleeps, each followed by an idle, so Timer updates run as they are posted
            // instead of all at once just before the capture.
            for (int tenth = 0; tenth < 10; tenth++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            // Two-digit numbers, starting at page-00.png, make the file names sort in page order.
            try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("page-%02d.png", page)))) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
