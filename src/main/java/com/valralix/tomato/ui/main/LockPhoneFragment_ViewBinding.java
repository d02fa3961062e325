/*
 * Wires LockPhoneFragment's views. For each clickable view it finds the view, casts it into the
 * fragment field, keeps the raw View in a field of its own and sets a click listener built with
 * this binding and the fragment. lockTimeFinishTv is only looked up and gets no listener, so no
 * View is stored for it. unbind nulls the fragment fields, then removes every stored listener and
 * drops the stored Views, so the views no longer refer to listeners built with the binding and the
 * fragment.
 */
package com.valralix.tomato.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.main.LockDiyTimeClickListener;
import app.ui.main.LockPhoneStartClickListener;
import app.ui.main.LockPhoneUnlockClickListener;
import app.ui.main.LockTimeFifthClickListener;
import app.ui.main.LockTimeFirstClickListener;
import app.ui.main.LockTimeFourthClickListener;
import app.ui.main.LockTimeSecondClickListener;
import app.ui.main.LockTimeThirdClickListener;

import com.qb.ad.sdk.R;

public class LockPhoneFragment_ViewBinding implements Unbinder {
  public LockPhoneFragment target;

  /**
   * The stored Views exist so unbind can detach their listeners; by that point the fragment's own
   * fields have already been nulled and cannot be used for it.
   */
  public View startLockBtnView;

  public View lockTime2MinView;

  public View lockTime5MinView;

  public View lockTime10MinView;

  public View lockTime25MinView;

  public View lockTime60MinView;

  public View lockTimeDiyView;

  public View lockVipView;

  @UiThread
  public LockPhoneFragment_ViewBinding(final LockPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and the
    // method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.start_lock_phone_btn, "field 'startLockBtn' and method 'startLockPhone'");
    // castView throws if the found view is not a Button.
    target.startLockBtn = Utils.castView(view, R.id.start_lock_phone_btn, "field 'startLockBtn'", Button.class);
    startLockBtnView = view;
    // Each listener receives both this binding and the fragment.
    view.setOnClickListener(new LockPhoneStartClickListener(this, target));
    // The five fixed-time views follow the same pattern, each with its own listener class.
    view = Utils.findRequiredView(source, R.id.lock_phone_time_2min, "field 'lockTime2MinTv' and method 'selectLockTime'");
    target.lockTime2MinTv = Utils.castView(view, R.id.lock_phone_time_2min, "field 'lockTime2MinTv'", TextView.class);
    lockTime2MinView = view;
    view.setOnClickListener(new LockTimeFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lock_phone_time_5min, "field 'lockTime5MinTv' and method 'selectLockTime'");
    target.lockTime5MinTv = Utils.castView(view, R.id.lock_phone_time_5min, "field 'lockTime5MinTv'", TextView.class);
    lockTime5MinView = view;
    view.setOnClickListener(new LockTimeSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lock_phone_time_10min, "field 'lockTime10MinTv' and method 'selectLockTime'");
    target.lockTime10MinTv = Utils.castView(view, R.id.lock_phone_time_10min, "field 'lockTime10MinTv'", TextView.class);
    lockTime10MinView = view;
    view.setOnClickListener(new LockTimeThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lock_phone_time_25min, "field 'lockTime25MinTv' and method 'selectLockTime'");
    target.lockTime25MinTv = Utils.castView(view, R.id.lock_phone_time_25min, "field 'lockTime25MinTv'", TextView.class);
    lockTime25MinView = view;
    view.setOnClickListener(new LockTimeFourthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lock_phone_time_60min, "field 'lockTime60MinTv' and method 'selectLockTime'");
    target.lockTime60MinTv = Utils.castView(view, R.id.lock_phone_time_60min, "field 'lockTime60MinTv'", TextView.class);
    lockTime60MinView = view;
    view.setOnClickListener(new LockTimeFifthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lock_phone_time_diy, "field 'lockTimeDiyTv' and method 'selectDiyTime'");
    target.lockTimeDiyTv = Utils.castView(view, R.id.lock_phone_time_diy, "field 'lockTimeDiyTv'", TextView.class);
    lockTimeDiyView = view;
    view.setOnClickListener(new LockDiyTimeClickListener(this, target));
    // Plain lookup with no listener, so unbind only nulls this field.
    target.lockTimeFinishTv = Utils.findRequiredViewAsType(source, R.id.lock_phone_finish_tv, "field 'lockTimeFinishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_phone_vip, "field 'vipView' and method 'unlock'");
    target.vipView = Utils.castView(view, R.id.lock_phone_vip, "field 'vipView'", ImageView.class);
    lockVipView = view;
    view.setOnClickListener(new LockPhoneUnlockClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPhoneFragment target = this.target;
    // After the first unbind, target is null, so any later call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startLockBtn = null;
    target.lockTime2MinTv = null;
    target.lockTime5MinTv = null;
    target.lockTime10MinTv = null;
    target.lockTime25MinTv = null;
    target.lockTime60MinTv = null;
    target.lockTimeDiyTv = null;
    target.lockTimeFinishTv = null;
    target.vipView = null;

    // Removing the listeners cuts the views' references to the listener objects; the views are
    // handled in the same order in which they were bound.
    startLockBtnView.setOnClickListener(null);
    startLockBtnView = null;
    lockTime2MinView.setOnClickListener(null);
    lockTime2MinView = null;
    lockTime5MinView.setOnClickListener(null);
    lockTime5MinView = null;
    lockTime10MinView.setOnClickListener(null);
    lockTime10MinView = null;
    lockTime25MinView.setOnClickListener(null);
    lockTime25MinView = null;
    lockTime60MinView.setOnClickListener(null);
    lockTime60MinView = null;
    lockTimeDiyView.setOnClickListener(null);
    lockTimeDiyView = null;
    lockVipView.setOnClickListener(null);
    lockVipView = null;
  }
}
