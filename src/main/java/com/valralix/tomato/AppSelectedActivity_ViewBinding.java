/*
 * Connects the tab layout, view pager and three buttons of the app-selection layout to
 * AppSelectedActivity's public fields, and registers click listeners for submit, back and cancel.
 * Each lookup is required and throws with the given description if the view is missing or has the
 * wrong type. unbind clears the activity fields, removes the listeners and drops the view
 * references, and works only once.
 */
package com.valralix.tomato;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.action.AppSelectedBackListener;
import app.action.AppSelectedCancelListener;
import app.action.AppSelectedSubmitListener;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;

public class AppSelectedActivity_ViewBinding implements Unbinder {
    public AppSelectedActivity target;

    /**
     * These views are held so that unbind can remove their click listeners after the activity
     * fields are nulled.
     */
    public View confirmView;

    public View backView;

    public View cancelView;

    @UiThread
    public AppSelectedActivity_ViewBinding(final AppSelectedActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.app_selected_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.app_selected_content, "field 'mViewPager'", ViewPager.class);
        confirmView = Utils.findRequiredView(source, R.id.app_selected_confirm, "field 'confirmBtn' and method 'submitAppWhiteList'");
        target.confirmBtn = Utils.castView(confirmView, R.id.app_selected_confirm, "field 'confirmBtn'", Button.class);
        confirmView.setOnClickListener(new AppSelectedSubmitListener(this, target));
        // The back button uses the top_pannel_back id, unlike the other views, which use
        // app_selected_ ids.
        backView = Utils.findRequiredView(source, R.id.top_pannel_back, "field 'backBtn' and method 'back'");
        target.backBtn = Utils.castView(backView, R.id.top_pannel_back, "field 'backBtn'", ImageView.class);
        backView.setOnClickListener(new AppSelectedBackListener(this, target));
        cancelView = Utils.findRequiredView(source, R.id.app_selected_cancel, "field 'cancelBtn' and method 'cancelAppWhiteList'");
        target.cancelBtn = Utils.castView(cancelView, R.id.app_selected_cancel, "field 'cancelBtn'", Button.class);
        cancelView.setOnClickListener(new AppSelectedCancelListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSelectedActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.confirmBtn = null;
        target.backBtn = null;
        target.cancelBtn = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // this binding or the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
