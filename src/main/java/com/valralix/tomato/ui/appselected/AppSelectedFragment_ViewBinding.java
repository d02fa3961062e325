/*
 * Binds the view with id app_selected_rv into AppSelectedFragment.appSelectedRecyclerView when
 * ButterKnife.bind is called with the fragment and its root view, and nulls that field on unbind.
 * A missing or wrongly typed view throws at bind time, and calling unbind twice throws
 * IllegalStateException.
 */
package com.valralix.tomato.ui.appselected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.ad.sdk.R;

public class AppSelectedFragment_ViewBinding implements Unbinder {
  public AppSelectedFragment target;

  @UiThread
  public AppSelectedFragment_ViewBinding(AppSelectedFragment target, View source) {
    this.target = target;

    target.appSelectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_selected_rv, "field 'appSelectedRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSelectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appSelectedRecyclerView = null;
  }
}
