/*
 * Connects StatisticsActivity's fields to the views under source: two required lookups typed as
 * TabLayout and ViewPager, plus the back view, whose click listener gets this binding and the
 * activity. unbind clears the same fields and the listener.
 */
package com.valralix.tomato;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.action.BackClickListener;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;

/**
 * Looks up the StatisticsActivity views by id, fills its fields and attaches the back listener;
 * unbind undoes all of it.
 */
public class StatisticsActivity_ViewBinding implements Unbinder {
    public StatisticsActivity target;

    public View backView;

    @UiThread
    public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stat_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.stat_content, "field 'mViewPager'", ViewPager.class);
        // One view serves as both the backBtn field and the back method, so it is kept in backView
        // for unbind to detach the listener.
        backView = Utils.findRequiredView(source, R.id.top_pannel_back, "field 'backBtn' and method 'back'");
        target.backBtn = Utils.castView(backView, R.id.top_pannel_back, "field 'backBtn'", ImageView.class);
        backView.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsActivity target = this.target;
        // target doubles as the bound flag: it is nulled on the first unbind, so a second call
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.backBtn = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
