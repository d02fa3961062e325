/*
 * Connects a LockPhoneWindow to the views of its inflated layout, as ButterKnife.bind in init
 * requests. The constructor looks up each required view by id, casts it, and writes it into the
 * window's fields. It also attaches the click listeners that route taps on the cancel/start
 * button, the close icon and the whitelist text to the window. unbind reverses all of this and may
 * run only once.
 */
package com.valralix.tomato.lock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.lock.CancelOrStartClickListener;
import app.lock.CloseClickListener;
import app.lock.WhiteAppListClickListener;

import com.qb.ad.sdk.R;

public class LockPhoneWindow_ViewBinding implements Unbinder {
    public LockPhoneWindow target;

    /**
     * The three clickable views are kept so unbind can detach their listeners after the window's
     * fields are cleared.
     */
    public View cancelView;
    public View closeView;
    public View whiteAppView;

    @UiThread
    public LockPhoneWindow_ViewBinding(LockPhoneWindow target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type, so a layout change breaks binding immediately.
        target.sloganTv = Utils.findRequiredViewAsType(source, R.id.lock_phone_slogen_tv, "field 'sloganTv'", TextView.class);
        target.timeCountDownTv = Utils.findRequiredViewAsType(source, R.id.lock_phone_count_down, "field 'timeCountDownTv'", TextView.class);

        // A single lookup serves both the field and the click handler; the description string
        // names both in any error.
        View view = Utils.findRequiredView(source, R.id.cancel_lock_phone_btn, "field 'cancelOrStartLockButton' and method 'cancelOrStart'");
        target.cancelOrStartLockButton = Utils.castView(view, R.id.cancel_lock_phone_btn, "field 'cancelOrStartLockButton'", Button.class);
        cancelView = view;
        view.setOnClickListener(new CancelOrStartClickListener(this, target));

        target.startEndTimeContainer = Utils.findRequiredViewAsType(source, R.id.lock_phone_start_end_time, "field 'startEndTimeContainer'", ViewGroup.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.lock_phone_close, "field 'closeIv' and method 'close'");
        target.closeIv = Utils.castView(view, R.id.lock_phone_close, "field 'closeIv'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        target.lockHintIv = Utils.findRequiredViewAsType(source, R.id.lock_phone_hint_iv, "field 'lockHintIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.white_app_list, "field 'whiteAppListTv' and method 'showWhiteAppListDialog'");
        target.whiteAppListTv = Utils.castView(view, R.id.white_app_list, "field 'whiteAppListTv'", TextView.class);
        whiteAppView = view;
        view.setOnClickListener(new WhiteAppListClickListener(this, target));
    }

    /**
     * A second call throws IllegalStateException because target is cleared first; the window's
     * view fields become null, so its view methods must not run after this.
     */
    @Override
    @CallSuper
    public void unbind() {
        LockPhoneWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sloganTv = null;
        target.timeCountDownTv = null;
        target.cancelOrStartLockButton = null;
        target.startEndTimeContainer = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.closeIv = null;
        target.lockHintIv = null;
        target.whiteAppListTv = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        whiteAppView.setOnClickListener(null);
        whiteAppView = null;
    }
}
