/*
 * Copies AppView's icon and name views out of its children and clears them on unbind. The
 * one-argument constructor uses the view as its own lookup source. A missing id or a wrong view
 * type throws. A second unbind throws because the target has already been cleared.
 */
package com.obravik.bigcontact.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obravik.bigcontact.R;

public class AppView_ViewBinding implements Unbinder {
  private AppView target;

  public AppView_ViewBinding(AppView target) {
    this(target, target);
  }

  public AppView_ViewBinding(AppView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
