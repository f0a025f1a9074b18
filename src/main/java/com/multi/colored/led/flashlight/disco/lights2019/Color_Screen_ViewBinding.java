/*
 * Fills Color_Screen's colorpicker and colorbg fields by looking up their ids under a source view,
 * and clears them again on unbind, which may run only once.
 */
package com.multi.colored.led.flashlight.disco.lights2019;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Color_Screen_ViewBinding implements Unbinder {
  private Color_Screen target;

  @UiThread
  public Color_Screen_ViewBinding(Color_Screen target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Color_Screen_ViewBinding(Color_Screen target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view is of another type.
    target.colorpicker = Utils.findRequiredViewAsType(source, R.id.colorpicker, "field 'colorpicker'", ImageView.class);
    target.colorbg = Utils.findRequiredViewAsType(source, R.id.colorbg, "field 'colorbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Color_Screen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorpicker = null;
    target.colorbg = null;
  }
}
