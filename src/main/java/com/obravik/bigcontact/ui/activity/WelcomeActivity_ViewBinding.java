/*
 * Finds the welcome screen's title, wheel and save button by id and assigns them to
 * WelcomeActivity's fields. unbind nulls them and may run only once.
 */
package com.obravik.bigcontact.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravik.bigcontact.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.wheelSize = Utils.findRequiredViewAsType(source, R.id.wheel_size, "field 'wheelSize'", WheelPicker.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.wheelSize = null;
    target.btnSave = null;
  }
}
