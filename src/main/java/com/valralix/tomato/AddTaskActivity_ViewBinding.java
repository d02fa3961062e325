/*
 * Connects the views of the add-task layout to AddTaskActivity's public fields and attaches click
 * listeners to the confirm, cancel and delete views. The constructor looks up each view by id
 * through ButterKnife's Utils, which throws if a required view is missing or has the wrong type.
 * unbind undoes all of this, clearing the activity's fields and the listeners, and may be called
 * only once.
 */
package com.valralix.tomato;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.action.AddTaskCancelListener;
import app.action.AddTaskConfirmListener;
import app.action.AddTaskDeleteListener;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
    public AddTaskActivity target;

    /**
     * The three clickable views are kept here so that unbind can still detach their listeners
     * after the activity's own fields are cleared.
     */
    public View confirmView;

    public View cancelView;

    public View deleteView;

    @UiThread
    public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.add_task_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.add_task_content, "field 'mViewPager'", ViewPager.class);
        // The description string names the field and method and appears in the error if the view
        // is not found.
        confirmView = Utils.findRequiredView(source, R.id.add_task_confirm, "field 'confirm' and method 'confirm'");
        target.confirm = Utils.castView(confirmView, R.id.add_task_confirm, "field 'confirm'", Button.class);
        // Each listener gets both this binding and the activity.
        confirmView.setOnClickListener(new AddTaskConfirmListener(this, target));
        cancelView = Utils.findRequiredView(source, R.id.add_task_cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(cancelView, R.id.add_task_cancel, "field 'cancel'", Button.class);
        cancelView.setOnClickListener(new AddTaskCancelListener(this, target));
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.add_task_title, "field 'titleTv'", TextView.class);
        deleteView = Utils.findRequiredView(source, R.id.delete_task, "field 'deleteTaskIv' and method 'delete'");
        target.deleteTaskIv = Utils.castView(deleteView, R.id.delete_task, "field 'deleteTaskIv'", ImageView.class);
        deleteView.setOnClickListener(new AddTaskDeleteListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTaskActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeat call fails the check above even if a
        // later step throws.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.confirm = null;
        target.cancel = null;
        target.titleTv = null;
        target.deleteTaskIv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
