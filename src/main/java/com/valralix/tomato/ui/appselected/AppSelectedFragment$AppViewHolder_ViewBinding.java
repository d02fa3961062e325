/*
 * Links the three child views of one app row in the selection list to an
 * AppSelectedFragment.AppViewHolder, and clears them again on unbind. ButterKnife.bind(holder,
 * itemView) finds this class by the holder's binary name plus "_ViewBinding", which is why the
 * dollar sign is part of the class name.
 */
package com.valralix.tomato.ui.appselected;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.ad.sdk.R;

public class AppSelectedFragment$AppViewHolder_ViewBinding implements Unbinder {
  public AppSelectedFragment.AppViewHolder target;

  @UiThread
  public AppSelectedFragment$AppViewHolder_ViewBinding(AppSelectedFragment.AppViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, and the quoted text
    // names the field in that error; a second unbind call throws IllegalStateException.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.app_selected_item_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.app_selected_item_name, "field 'nameTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.app_selected_item_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSelectedFragment.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.checkBox = null;
  }
}
