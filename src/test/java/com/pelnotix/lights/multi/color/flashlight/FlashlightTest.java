/*
 * Checks both Flashlight pages through MainActivity's pager: the torch state of camera "0" on each
 * press, the button's drawable and label, and the click sounds counted by Device. It also covers
 * the menu's sound toggle, the release of the legacy Camera when the toggle recreates the
 * activity, and the error dialog on a device without a flash. Each test calls Device.setUp before
 * app.setup.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Both Flashlight pages, as MainActivity shows them: page 0 and page 9.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {
    private static final int[] PAGES = {0, 9};

    /**
     * Built but not set up here, so each test can set up Device first.
     */
    private ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class);

    /** Stops the light pages' Timers, which would go on stepping their counts in later tests. */
    @After
    public void closeApp() {
        app.destroy();
    }

    private Fragment page(int page) {
        ViewPager pager = app.get().findViewById(R.id.pager);
        // Without smooth scrolling the page changes at once; idling then runs the fragment
        // transactions the adapter committed.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gives its fragments; the lookup gives null if the
        // pager has not made that page.
        return app.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
    }

    private static void press(Fragment flashlight) {
        flashlight.getView().findViewById(R.id.flash_btn).performClick();
    }

    private static void assertShows(Fragment flashlight, int drawable, String label) {
        // Compares the resource the button's background was loaded from, not its pixels.
        assertEquals(drawable, shadowOf(flashlight.getView().findViewById(R.id.flash_btn).getBackground()).getCreatedFromResId());
        assertEquals(label, ((TextView) flashlight.getView().findViewById(R.id.ofi)).getText().toString());
    }

    @Test
    public void pressTurnsTorchOnThenOffWithClickSounds() {
        Device.setUp(true);
        app.setup();
        CameraManager cameras = app.get().getSystemService(CameraManager.class);
        for (int page : PAGES) {
            Fragment flashlight = page(page);
            // Taken per page, because presses on earlier pages are already counted.
            int sounds = Device.sounds;
            press(flashlight);
            assertTrue(shadowOf(cameras).getTorchMode("0"));
            assertShows(flashlight, R.drawable.on, "ON");
            press(flashlight);
            assertFalse(shadowOf(cameras).getTorchMode("0"));
            assertShows(flashlight, R.drawable.off, "Off");
            // Robolectric starts each test with empty preferences, so the unset value must play:
            // one sound per press.
            assertEquals("no sound setting plays", sounds + 2, Device.sounds);
        }
    }

    /** Below API 23 a press opens the legacy Camera; the sound toggle's recreate must release it. */
    @Test
    public void legacyTorchCameraIsReleasedWhenPageIsDestroyed() {
        Device.setUp(true);
        app.setup();
        ((Flashlight) page(0)).turnOnFlashLight2();
        ((com.multi.colored.led.flashlight.disco.lights2019.Flashlight) page(9)).turnOnFlashLight2();
        // Read before the toggle, so the cameras checked are the ones these calls opened.
        Camera[] opened = {Flashlight.cam, com.multi.colored.led.flashlight.disco.lights2019.Flashlight.cam};
        shadowOf(app.get()).clickMenuItem(R.id.sound);
        // Lets the recreate run to the end, which destroys the old pages.
        shadowOf(Looper.getMainLooper()).idle();
        for (Camera camera : opened) {
            assertTrue(shadowOf(camera).isReleased());
        }
    }

    @Test
    public void soundFromMenuSilencesAndRestoresPress() {
        Device.setUp(true);
        app.setup();
        for (int page : PAGES) {
            // On the first pass the setting is unset and this click writes "off"; the click below
            // writes "on", so each pass starts from "on".
            shadowOf(app.get()).clickMenuItem(R.id.sound);
            shadowOf(Looper.getMainLooper()).idle();
            int sounds = Device.sounds;
            Fragment flashlight = page(page);
            press(flashlight);
            assertShows(flashlight, R.drawable.on, "ON");
            assertEquals("off", sounds, Device.sounds);

            shadowOf(app.get()).clickMenuItem(R.id.sound);
            shadowOf(Looper.getMainLooper()).idle();
            // The recreate replaced the fragment, so it is looked up again instead of pressing the
            // old one.
            press(page(page));
            assertEquals("on", sounds + 1, Device.sounds);
        }
    }

    @Test
    public void deviceWithoutFlashGetsErrorDialog() {
        Device.setUp(false);
        app.setup();
        Dialog shown = null;
        for (int page : PAGES) {
            page(page);
            Dialog error = ShadowDialog.getLatestDialog();
            // Each page must show a dialog of its own rather than leave page 0's as the latest.
            assertNotSame(shown, error);
            assertTrue(error.isShowing());
            assertEquals("Error !!", ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            error.dismiss();
            shown = error;
        }
    }
}
