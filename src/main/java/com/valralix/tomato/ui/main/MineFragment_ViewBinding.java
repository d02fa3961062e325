/*
 * Wires MineFragment's views. Six text views are only looked up and stored. Seven container rows
 * are each looked up, cast to ViewGroup, stored in the fragment, kept as a raw View here and given
 * a click listener built with this binding and the fragment. unbind first nulls all thirteen
 * fragment fields, then detaches each of the seven listeners through the stored Views and drops
 * them; the stored copies are needed because the fragment fields are already null by then.
 */
package com.valralix.tomato.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.main.MineCheckVersionClickListener;
import app.ui.main.MinePrivacyClickListener;
import app.ui.main.MineProtocolClickListener;
import app.ui.main.MineStatisticsClickListener;
import app.ui.main.MineTimeFlowClickListener;
import app.ui.main.MineUnlockClickListener;
import app.ui.main.MineWhiteListClickListener;

import com.qb.ad.sdk.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * One stored View per clickable container, used only to remove its listener in unbind.
   */
  public View vipContainerView;

  public View whiteListContainerView;

  public View statContainerView;

  public View timeFlowContainerView;

  public View agreementContainerView;

  public View privacyContainerView;

  public View upgradeContainerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view is not a TextView; the
    // quoted text names the field in that message.
    target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.mine_total_days, "field 'totalDaysTv'", TextView.class);
    target.runningDaysTv = Utils.findRequiredViewAsType(source, R.id.mine_running_days, "field 'runningDaysTv'", TextView.class);
    target.lockTimesTv = Utils.findRequiredViewAsType(source, R.id.mine_lock_times, "field 'lockTimesTv'", TextView.class);
    target.lockTotalDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_lock_total_time, "field 'lockTotalDurationTimeTv'", TextView.class);
    target.taskTimesTv = Utils.findRequiredViewAsType(source, R.id.mine_task_times, "field 'taskTimesTv'", TextView.class);
    target.taskTotalDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_task_total_time, "field 'taskTotalDurationTimeTv'", TextView.class);
    // The description names the field and the method tied to the listener, and findRequiredView
    // throws with it if the container is absent.
    view = Utils.findRequiredView(source, R.id.mine_vip_container, "field 'vipContainer' and method 'unlock'");
    // castView throws if the found view is not a ViewGroup.
    target.vipContainer = Utils.castView(view, R.id.mine_vip_container, "field 'vipContainer'", ViewGroup.class);
    vipContainerView = view;
    // Each listener receives both this binding and the fragment.
    view.setOnClickListener(new MineUnlockClickListener(this, target));
    // The remaining containers repeat the same four steps, each with its own listener class.
    view = Utils.findRequiredView(source, R.id.mine_white_list_container, "field 'whiteListContainer' and method 'openWhiteListPage'");
    target.whiteListContainer = Utils.castView(view, R.id.mine_white_list_container, "field 'whiteListContainer'", ViewGroup.class);
    whiteListContainerView = view;
    view.setOnClickListener(new MineWhiteListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_stat_container, "field 'statContainer' and method 'openStatisticsPage'");
    target.statContainer = Utils.castView(view, R.id.mine_stat_container, "field 'statContainer'", ViewGroup.class);
    statContainerView = view;
    view.setOnClickListener(new MineStatisticsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_time_flow_container, "field 'timeFlowContainer' and method 'openTimeFlowPage'");
    target.timeFlowContainer = Utils.castView(view, R.id.mine_time_flow_container, "field 'timeFlowContainer'", ViewGroup.class);
    timeFlowContainerView = view;
    view.setOnClickListener(new MineTimeFlowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_protocol_container, "field 'agreementContainer' and method 'openProtocolPage'");
    target.agreementContainer = Utils.castView(view, R.id.mine_protocol_container, "field 'agreementContainer'", ViewGroup.class);
    agreementContainerView = view;
    view.setOnClickListener(new MineProtocolClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_privacy_container, "field 'privacyContainer' and method 'openPrivacyPage'");
    target.privacyContainer = Utils.castView(view, R.id.mine_privacy_container, "field 'privacyContainer'", ViewGroup.class);
    privacyContainerView = view;
    view.setOnClickListener(new MinePrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_upgrade_container, "field 'upgradeContainer' and method 'checkVersion'");
    target.upgradeContainer = Utils.castView(view, R.id.mine_upgrade_container, "field 'upgradeContainer'", ViewGroup.class);
    upgradeContainerView = view;
    view.setOnClickListener(new MineCheckVersionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target becomes null on the first unbind, so this guard rejects any later call with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Text views and containers are both cleared, including the seven containers that also have
    // stored Views below.
    target.totalDaysTv = null;
    target.runningDaysTv = null;
    target.lockTimesTv = null;
    target.lockTotalDurationTimeTv = null;
    target.taskTimesTv = null;
    target.taskTotalDurationTimeTv = null;
    target.vipContainer = null;
    target.whiteListContainer = null;
    target.statContainer = null;
    target.timeFlowContainer = null;
    target.agreementContainer = null;
    target.privacyContainer = null;
    target.upgradeContainer = null;

    // Setting null drops each view's reference to its listener object, which was built with this
    // binding and the fragment.
    vipContainerView.setOnClickListener(null);
    vipContainerView = null;
    whiteListContainerView.setOnClickListener(null);
    whiteListContainerView = null;
    statContainerView.setOnClickListener(null);
    statContainerView = null;
    timeFlowContainerView.setOnClickListener(null);
    timeFlowContainerView = null;
    agreementContainerView.setOnClickListener(null);
    agreementContainerView = null;
    privacyContainerView.setOnClickListener(null);
    privacyContainerView = null;
    upgradeContainerView.setOnClickListener(null);
    upgradeContainerView = null;
  }
}
