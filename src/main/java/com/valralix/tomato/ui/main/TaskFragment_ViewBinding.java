/*
 * Binds the task fragment's views from an inflated root and later undoes that binding. The
 * constructor stores the looked-up views on the fragment and keeps the two clickable ones here as
 * well, so unbind() can still reach them after the fragment's fields are cleared. unbind() may run
 * once per binding.
 */
package com.valralix.tomato.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.main.TaskAddClickListener;
import app.ui.main.TaskUnlockClickListener;

import com.qb.ad.sdk.R;

/**
 * Wires the task screen: the list is only looked up, the add and VIP views also get a click
 * listener that calls the handler named in their lookup's description.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  public TaskFragment target;

  public View addTaskView;

  public View vipView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list_rv, "field 'taskRecyclerView'", RecyclerView.class);
    // A missing id makes ButterKnife throw, quoting this description string in the message.
    view = Utils.findRequiredView(source, R.id.task_add, "field 'addTaskTv' and method 'addTask'");
    target.addTaskTv = Utils.castView(view, R.id.task_add, "field 'addTaskTv'", TextView.class);
    // Kept here because unbind() nulls target.addTaskTv before it detaches this view's listener.
    addTaskView = view;
    view.setOnClickListener(new TaskAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.task_vip, "field 'vipView' and method 'unlock'");
    target.vipView = Utils.castView(view, R.id.task_vip, "field 'vipView'", TextView.class);
    vipView = view;
    view.setOnClickListener(new TaskUnlockClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind() lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecyclerView = null;
    target.addTaskTv = null;
    target.vipView = null;

    // Removing the listeners stops later clicks from reaching the fragment through this binding.
    addTaskView.setOnClickListener(null);
    addTaskView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
