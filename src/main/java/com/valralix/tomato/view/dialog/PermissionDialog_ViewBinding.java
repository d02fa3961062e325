/*
 * Connects a PermissionDialog to its views. The constructor fills the dialog's item and button
 * fields from the source view and attaches a click listener to the open button, and unbind clears
 * them again. ButterKnife.bind(this) in PermissionDialog.onCreate looks this class up by name.
 */
package com.valralix.tomato.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.core.base.view.dialog.OpenButtonClickListener;

import com.qb.ad.sdk.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  public PermissionDialog target;

  public View openBtnView;

  @UiThread
  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted field text in its message.
    target.baseItemView = Utils.findRequiredView(source, R.id.ll_usage_item, "field 'baseItemView'");
    target.alertItemView = Utils.findRequiredView(source, R.id.ll_alert_item, "field 'alertItemView'");
    target.basePermForbidItemView = Utils.findRequiredView(
            source, R.id.ll_base_perm_forbid_item, "field 'basePermForbidItemView'");
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'openBtn' and method 'startSystemPermissionActivity'");
    target.openBtn = Utils.castView(view, R.id.tv_open, "field 'openBtn'", TextView.class);
    openBtnView = view;
    view.setOnClickListener(new OpenButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.baseItemView = null;
    target.alertItemView = null;
    target.basePermForbidItemView = null;
    target.openBtn = null;

    // The listener is removed too, so the view no longer refers back to this binding.
    openBtnView.setOnClickListener(null);
    openBtnView = null;
  }
}
