/*
 * Copies RecentFragment's three bound views out of an inflated layout and clears them on unbind.
 * Each required lookup throws if the id is missing or the view has another type. Because unbind
 * nulls the target first, calling it a second time throws IllegalStateException.
 */
package com.obravik.bigcontact.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obravik.bigcontact.R;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mainRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.mainRecyclerView = null;
  }
}
