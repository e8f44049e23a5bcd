/*
 * Copies ContactFragment's four bound views out of an inflated layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has another type. unbind nulls the stored target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.obravik.bigcontact.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obravik.bigcontact.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mainRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any repeated unbind fail at the check above.
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.mainRecyclerView = null;
    target.swipeRefresh = null;
  }
}
