/*
 * Drives Color_Screen's colour picker under Robolectric. A click on the picker opens an ambilwarna
 * dialog, and touches on its hue bar and saturation-value square choose cyan. A dialog button then
 * either applies that colour or leaves the screen as it was. The result is read back as the
 * ColorDrawable background of the colorbg view.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.multi.colored.led.flashlight.disco.lights2019.Color_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorScreenTest {
    private final Color_Screen screen = Robolectric.buildActivity(Color_Screen.class).setup().get();

    private int background() {
        // Runs what the clicks posted to the main looper before the background is read; the cast
        // fails if the background is not a plain colour.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) screen.findViewById(R.id.colorbg).getBackground()).getColor();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at coordinates local to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Taps the picker, and in its dialog picks cyan: hue 180 at full saturation and value. */
    private AlertDialog pickCyan() {
        screen.findViewById(R.id.colorpicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        touch(hue, 1, hue.getMeasuredHeight() / 2f);
        // The square's top-right corner, x at full width and y at 0, is full saturation and value;
        // with hue 180 that gives 0xFF00FFFF, which is Color.CYAN.
        touch(square, square.getMeasuredWidth(), 0);
        return dialog;
    }

    @Test
    public void okFillsScreenWithPickedColour() {
        pickCyan().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.CYAN, background());
    }

    @Test
    public void cancelChangesNothing() {
        int before = background();
        pickCyan().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(before, background());
    }
}
