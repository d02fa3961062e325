/*
 * Lets the user pick a lock duration and start locking the phone through LockController. The
 * fixed-time views set lockMinutes to 2, 5, 10, 25 or 60 and underline the chosen view;
 * selectedTimeTv remembers the underlined view so the next choice can clear it. A custom time goes
 * through a CommonDialog whose listeners reach back into the fragment through the static
 * accessors. The view binding and the EventBus registration are made in onCreateView and undone in
 * onDestroyView. RefreshType events whose isLock() is true post a LockPhoneResetRunnable.
 */
package com.valralix.tomato.ui.main;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.refresh.RefreshType;
import app.lock.LockController;
import app.unlock.VipUtils;
import app.state.LockRecordHolder;
import app.ui.main.LockPhoneCancelListener;
import app.ui.main.LockPhoneDismissListener;
import app.ui.main.LockPhoneResetRunnable;
import app.ui.main.LockPhoneVipListener;
import app.ui.main.LockTimeInputListener;
import app.util.AsyncUtil;

import com.qb.ad.sdk.R;
import com.valralix.tomato.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 锁定手机界面
 */
public class LockPhoneFragment extends Fragment {

    /**
     * 0 means no duration is chosen; startLockPhone refuses to start while the value is 0 or less.
     */
    public int lockMinutes = 0;
    public Unbinder unbinder;

    public TextView selectedTimeTv;
    /**
     * Last custom time text, passed to createInput as the starting value the next time
     * selectDiyTime opens the input dialog.
     */
    public String diyTimeValue = null;

    public Button startLockBtn;

    public TextView lockTime2MinTv;
    public TextView lockTime5MinTv;
    public TextView lockTime10MinTv;

    public TextView lockTime25MinTv;

    public TextView lockTime60MinTv;

    public TextView lockTimeDiyTv;
    public TextView lockTimeFinishTv;

    public ImageView vipView;

    public static LockPhoneFragment newInstance() {
        return new LockPhoneFragment();
    }

    /**
     * 供外部监听器读写界面状态
     */
    public static int setLockMinutes(LockPhoneFragment fragment, int lockMinutes) {
        fragment.lockMinutes = lockMinutes;
        return lockMinutes;
    }

    public static TextView getSelectedTimeTv(LockPhoneFragment fragment) {
        return fragment.selectedTimeTv;
    }

    public static TextView setSelectedTimeTv(LockPhoneFragment fragment, TextView selectedTimeTv) {
        fragment.selectedTimeTv = selectedTimeTv;
        return selectedTimeTv;
    }

    public static String setDiyTimeValue(LockPhoneFragment fragment, String diyTimeValue) {
        fragment.diyTimeValue = diyTimeValue;
        return diyTimeValue;
    }

    public static String getDiyTimeValue(LockPhoneFragment fragment) {
        return fragment.diyTimeValue;
    }

    public static void highlightTimeViewOf(LockPhoneFragment fragment, TextView view) {
        fragment.highlightTimeView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lock_phone, container, false);
        unbinder = ButterKnife.bind(this, v);
        // EventBus throws if the same object registers twice, so this call must stay paired with
        // the unregister in onDestroyView for each view that is created.
        EventBus.getDefault().register(this);
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers the event on whichever thread posted it; only events with isLock() true go
     * on to the reset runnable.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(RefreshType refreshType){
        if (!refreshType.isLock()) {
            return;
        }
        AsyncUtil.post(new LockPhoneResetRunnable(this));
    }

    public void startLockPhone() {
        // Example: with no time chosen, lockMinutes is 0, so a toast asks for a duration and
        // nothing starts.
        if (lockMinutes <= 0) {
            Toast.makeText(getContext(), "请选择锁定手机时长", Toast.LENGTH_LONG).show();
            return;
        }
        LockController.getInstance().startLocking(getActivity(), lockMinutes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When trackingFlag is set the VIP icon is hidden; this method does not make it visible
        // again when the flag is clear.
        if (LockRecordHolder.trackingFlag) {
            vipView.setVisibility(View.INVISIBLE);
        }
        LockController.getInstance().dismissPermissionDialog(getContext());
    }


    public void selectLockTime(TextView view) {
        // Ids other than the five fixed ones leave lockMinutes unchanged but still underline the
        // view.
        switch (view.getId()) {
            case R.id.lock_phone_time_2min:
                this.lockMinutes = 2;
                break;
            case R.id.lock_phone_time_5min:
                this.lockMinutes = 5;
                break;
            case R.id.lock_phone_time_10min:
                this.lockMinutes = 10;
                break;
            case R.id.lock_phone_time_25min:
                this.lockMinutes = 25;
                break;
            case R.id.lock_phone_time_60min:
                this.lockMinutes = 60;
                break;
        }
        highlightTimeView(view);
    }

    public final void highlightTimeView(TextView view) {
        // setFlags(0) clears every paint flag on the old view, not only the underline; invalidate
        // makes the view redraw with the change.
        if (this.selectedTimeTv != null) {
            this.selectedTimeTv.getPaint().setFlags(0);
            this.selectedTimeTv.invalidate();
        }
        // Replaces the whole flag set with the underline flag alone.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.invalidate();
        this.selectedTimeTv = view;
    }

    public void selectDiyTime(TextView view) {
        Dialog dialog;
        // The same trackingFlag that hides the VIP icon picks the dialog: an input dialog
        // prefilled with diyTimeValue, or a prompt that offers VIP through LockPhoneVipListener.
        if (LockRecordHolder.trackingFlag) {
            CommonDialog.Builder customBuilder = new CommonDialog.Builder(this.getContext());
            dialog = customBuilder.setTitle("锁定手机时长")
                    .setMessage("")
                    .setNegativeButton("确定", new LockTimeInputListener(this, view))
                    .setPositiveButton(R.string.t_cancel, new LockPhoneCancelListener(this)).createInput(true, "(单位：分钟)", diyTimeValue);
        } else {
            CommonDialog.Builder customBuilder = new CommonDialog.Builder(this.getContext());
            dialog = customBuilder.setTitle(R.string.t_hint)
                    .setMessage("若需自定义时间，请开通Vip解锁。")
                    .setNegativeButton("开通Vip", new LockPhoneVipListener(this))
                    .setPositiveButton(R.string.t_cancel, new LockPhoneDismissListener(this)).create();
        }
        dialog.show();
    }

    public void unlock() {
        VipUtils.startUnlockVip(getContext());
    }

}
