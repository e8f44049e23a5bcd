/*
 * Looks up the ten views of the contact detail screen by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor fills every field
 * at once. unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.obravik.bigcontact.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obravik.bigcontact.R;

/**
 * Holds the activity only between construction and unbind, so a null target marks the binding as
 * released.
 */
public class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated or the required lookups below fail.
   */
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.detailMobile = Utils.findRequiredViewAsType(source, R.id.detail_mobile, "field 'detailMobile'", TextView.class);
    target.detailWork = Utils.findRequiredViewAsType(source, R.id.detail_work, "field 'detailWork'", TextView.class);
    target.detailPersonalEmail = Utils.findRequiredViewAsType(source, R.id.detail_personal_email, "field 'detailPersonalEmail'", TextView.class);
    target.detailNickName = Utils.findRequiredViewAsType(source, R.id.detail_nick_name, "field 'detailNickName'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", TextView.class);
    target.detailOther = Utils.findRequiredViewAsType(source, R.id.detail_other, "field 'detailOther'", TextView.class);
    target.detailPic = Utils.findRequiredViewAsType(source, R.id.detail_pic, "field 'detailPic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.detailFab = Utils.findRequiredViewAsType(source, R.id.detail_fab, "field 'detailFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // Reading and then nulling the target first makes a repeated unbind fail fast instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the binding is
    // released.
    target.detailMobile = null;
    target.detailWork = null;
    target.detailPersonalEmail = null;
    target.detailNickName = null;
    target.detailAddress = null;
    target.detailOther = null;
    target.detailPic = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.detailFab = null;
  }
}
