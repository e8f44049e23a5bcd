/*
 * Finds the four settings views by id and assigns them to SettingActivity's fields, then nulls
 * them on unbind. A second unbind throws because the target is already cleared.
 */
package com.obravik.bigcontact.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravik.bigcontact.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so the settings layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the message names the field.
    target.wheelSize = Utils.findRequiredViewAsType(source, R.id.wheel_size, "field 'wheelSize'", WheelPicker.class);
    target.wheelLimitRecent = Utils.findRequiredViewAsType(source, R.id.wheel_limit_recent, "field 'wheelLimitRecent'", WheelPicker.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", AppCompatTextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.wheelSize = null;
    target.wheelLimitRecent = null;
    target.tvExample = null;
    target.btnSave = null;
  }
}
