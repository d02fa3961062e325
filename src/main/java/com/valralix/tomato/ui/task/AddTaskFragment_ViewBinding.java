/*
 * Assigns AddTaskFragment's view fields from the inflated layout and attaches the start and end
 * time-picker click listeners. unbind reverses this.
 */
package com.valralix.tomato.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.ui.task.callback.OpenEndTimePickerListener;
import app.ui.task.callback.OpenStartTimePickerListener;

import com.qb.ad.sdk.R;

public class AddTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public com.valralix.tomato.ui.task.AddTaskFragment fragment;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  public View startTimePickerView;

  public View endTimePickerView;

  /**
   * The ButterKnife findRequired and cast helpers throw if a view is missing or has the wrong
   * type, so the layout must contain all six ids.
   */
  @UiThread
  public AddTaskFragment_ViewBinding(final com.valralix.tomato.ui.task.AddTaskFragment fragment,
      View source) {
    this.fragment = fragment;
    View view;
    fragment.taskNameEt = Utils.findRequiredViewAsType(source, R.id.task_name_input, "field 'taskNameEt'", EditText.class);
    fragment.taskDurationDescTv = Utils.findRequiredViewAsType(source, R.id.task_duration_input_desc, "field 'taskDurationDescTv'", TextView.class);
    fragment.taskDurationEt = Utils.findRequiredViewAsType(source, R.id.task_duration_input, "field 'taskDurationEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_time_picker, "field 'startTimePicker' and method 'openTimePicker'");
    fragment.startTimePicker = Utils.castView(view, R.id.start_time_picker, "field 'startTimePicker'", TextView.class);
    startTimePickerView = view;
    // The listener holds both this binding and the fragment, and opens the start-time picker.
    view.setOnClickListener(new OpenStartTimePickerListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.end_time_picker, "field 'endTimePicker' and method 'openTimePicker'");
    fragment.endTimePicker = Utils.castView(view, R.id.end_time_picker, "field 'endTimePicker'", TextView.class);
    endTimePickerView = view;
    view.setOnClickListener(new OpenEndTimePickerListener(this, fragment));
    fragment.iconGridView = Utils.findRequiredViewAsType(source, R.id.icon_selected_gridview, "field 'iconGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws IllegalStateException.
    com.valralix.tomato.ui.task.AddTaskFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.taskNameEt = null;
    fragment.taskDurationDescTv = null;
    fragment.taskDurationEt = null;
    fragment.startTimePicker = null;
    fragment.endTimePicker = null;
    fragment.iconGridView = null;
    // The listeners are detached so the views no longer reference this binding or the fragment.
    startTimePickerView.setOnClickListener(null);
    startTimePickerView = null;
    endTimePickerView.setOnClickListener(null);
    endTimePickerView = null;
  }
}
