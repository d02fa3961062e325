/*
 * Binds the six chart and text view fields of StatisticsFragment from an inflated view and sets
 * them back to null on unbind, following the ButterKnife Unbinder pattern.
 */
package com.valralix.tomato.ui.stat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.qb.ad.sdk.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  public StatisticsFragment fragment;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails when an id is missing or the view has a different type, so the
    // layout must contain all six views.
    fragment.barChart = Utils.findRequiredViewAsType(source, R.id.stat_bar_chart, "field 'barChart'", BarChart.class);
    fragment.pieChart = Utils.findRequiredViewAsType(source, R.id.stat_pie_chart, "field 'pieChart'", PieChart.class);
    fragment.lockTimesTv = Utils.findRequiredViewAsType(source, R.id.mine_lock_times, "field 'lockTimesTv'", TextView.class);
    fragment.lockTotalDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_lock_total_time, "field 'lockTotalDurationTimeTv'", TextView.class);
    fragment.taskTimesTv = Utils.findRequiredViewAsType(source, R.id.mine_task_times, "field 'taskTimesTv'", TextView.class);
    fragment.taskTotalDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_task_total_time, "field 'taskTotalDurationTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment fragment = this.fragment;
    // A second unbind throws, since the first call clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this, the fragment's chart and text fields stay null until it is bound again.
    fragment.barChart = null;
    fragment.pieChart = null;
    fragment.lockTimesTv = null;
    fragment.lockTotalDurationTimeTv = null;
    fragment.taskTimesTv = null;
    fragment.taskTotalDurationTimeTv = null;
  }
}
