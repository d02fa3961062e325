/*
 * Builds and drives a full-screen phone-lock overlay, in either countdown mode or scheduled
 * start/end-time mode. A constructor calls init to inflate and bind the views, then
 * updateCancelButton, updateCountDown and setupViews to fill them; show and hide then add or
 * remove the root view through OverlayWindowManager. The awaitingStart, hasTimeRange and
 * cancelEnabled flags, shared across methods, decide which labels appear and what the main button
 * does. Prompts are shown as overlay-typed dialogs, and hide dismisses them along with the window.
 */
package com.valralix.tomato.lock;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.lock.BackKeyListener;
import app.lock.CancelClickListener;
import app.lock.CloseDialogClickListener;
import app.lock.ConfirmStopClickListener;
import app.lock.DismissClickListener;
import app.lock.LockController;
import app.lock.LockState;
import app.lock.StopLockClickListener;
import app.overlay.OverlayWindowManager;
import app.settings.AppSettings;
import app.state.LockRecordHolder;

import com.qb.ad.sdk.R;
import com.valralix.tomato.view.dialog.CommonDialog;
import com.valralix.tomato.view.dialog.WhiteListAppDialog;

public class LockPhoneWindow {

    /**
     * Twenty fallback slogans, drawn at random only by the countdown constructor when no slogan is
     * given.
     */
    public static final String[] sloganPool = new String[]{
            "不要再玩手机了。",
            "赶紧干活去~",
            "不要再看我了，我会害羞的。",
            "专注，专注！",
            "不要分心哦~",
            "没什么重要信息，快忙你的去~",
            "离开手机一段时间吧。",
            "越自律，就越自由。",
            "一个自律的人，生活充实但不失乐趣。",
            "一个自律的人，会想办法阻止自己的懒惰。",
            "控制自己喜欢做的事，喜欢吃的食物，甚至是喜欢的人。",
            "要想征服世界，首先要学会控制自己。",
            "自我控制是强者的本能。",
            "不想往前走的时候，需要一双手在背后推你一把。",
            "当你全力以赴奔跑的时候，全世界都会为你让路。",
            "每一个不自律的行为，都会给你带来更大的痛苦。",
            "自律，是思维模式的修正和改变。",
            "自律意味着你必须有所放弃，不能全部都要。",
            "自律的前期是兴奋的，中期是痛苦的，后期是享受的。",
            "自律者才会有自由。"
    };
    /**
     * Holds the most recent dialog passed to showDialog, including the whitelist dialog, so hide
     * can dismiss it.
     */
    public Dialog dialog = null;
    public Context context;
    public View rootView;
    public WhiteListAppDialog whiteListDialog;

    public OverlayWindowManager overlayManager;

    /**
     * Tracks whether rootView is currently added to the overlay manager, so show never adds it
     * twice and hide only removes it when present.
     */
    public boolean overlayShown = false;

    public TextView sloganTv;
    public TextView timeCountDownTv;
    public Button cancelOrStartLockButton;
    public ViewGroup startEndTimeContainer;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public ImageView closeIv;
    public ImageView lockHintIv;
    public TextView whiteAppListTv;


    public String sloganText;
    /**
     * Starts true and is set false only by updateCancelButton when the count reaches zero or
     * below; nothing shown sets it back to true.
     */
    public boolean cancelEnabled = true;
    /**
     * Filled only in showCancelDialog from AppSettings; until then it holds the int default 0.
     */
    public int remainingCancels;
    public boolean hasTimeRange = false;
    public boolean awaitingStart = false;

    public static Context getContext(LockPhoneWindow window) {
        return window.context;
    }

    public static boolean isAwaitingStart(LockPhoneWindow window) {
        return window.awaitingStart;
    }

    public static int getRemainingCancels(LockPhoneWindow window) {
        return window.remainingCancels;
    }

    /**
     * Decrements by one with no range check; the next showCancelDialog reloads the value from
     * AppSettings.
     */
    public static void consumeCancelChance(LockPhoneWindow window) {
        window.remainingCancels--;
    }

    // Scheduled lock: shows the start and end time instead of a countdown
    public LockPhoneWindow(Context context, String slogan, String startTime, String endTime, int unlockCountdown, boolean awaitingStart) {
        // init must come first: it inflates and binds the views and sets awaitingStart and hasTimeRange,
        // which the following calls read.
        init(context, slogan, true, awaitingStart);
        updateCancelButton(unlockCountdown);
        updateCountDown(null, null);
        setupViews(startTime, endTime);
    }

    // Countdown lock: a random slogan is used when none is given
    public LockPhoneWindow(Context context,  String minutes,String seconds, int unlockCountdown, String slogan, boolean awaitingStart) {

        if (TextUtils.isEmpty(slogan)) {
            // Math.random() is below 1.0, so this yields an index inside the pool.
            slogan = sloganPool[(int) (Math.random() * sloganPool.length)];
        }
        init(context, slogan, false, awaitingStart);
        updateCancelButton(unlockCountdown);
        updateCountDown(minutes, seconds);
        setupViews(null, null);
    }

    /**
     * Safe to call when nothing is shown; resetting overlayShown lets a later show() add the view
     * again.
     */
    public void hide() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (overlayShown) {
            overlayManager.removeView(rootView);
        }
        if (null != whiteListDialog && whiteListDialog.isShowing()) {
            whiteListDialog.dismiss();
        }
        overlayShown = false;
    }

    /**
     * While awaiting start, the count is ignored and cancelEnabled is left unchanged; for example
     * count 3 gives "取消(3)", while 0 or a negative count switches to the force-cancel label and
     * disables direct cancelling.
     */
    public void updateCancelButton(int count) {
        if (awaitingStart) {
            cancelOrStartLockButton.setText(R.string.t_start);
            return;
        }

        if (count <= 0) {
            cancelOrStartLockButton.setText("强制取消");
            cancelEnabled = false;
        } else {
            cancelOrStartLockButton.setText("取消(" + count + ")");
        }
    }

    // Dialogs use an overlay window type so they show above the lock window
    public final void showDialog(Dialog dialog) {
        // The field is assigned first, so even if setting the type or showing throws, hide can
        // still try to dismiss this dialog; any failure is only printed.
        try {
            this.dialog = dialog;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                this.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            this.dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the layout is inflated with no parent, its own root layout params are not applied
     * here.
     */
    public final void init(Context context, String slogan, boolean hasTimeRange, boolean awaitingStart) {
        this.context = context;
        overlayManager = OverlayWindowManager.getInstance(context);
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.window_lock_phone, null);
        // Focus in touch mode lets the root view receive key events, so the back-key listener can
        // fire.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new BackKeyListener(LockPhoneWindow.this));
        // Fills the annotated view fields through LockPhoneWindow_ViewBinding; any method that
        // touches those views must run after this.
        ButterKnife.bind(LockPhoneWindow.this, rootView);
        sloganText = slogan;
        this.hasTimeRange = hasTimeRange;
        this.awaitingStart = awaitingStart;
    }

    /**
     * Views are only made visible here, never hidden, so the layout's default visibility governs
     * the other cases.
     */
    public final void setupViews(String startTime, String endTime) {
        sloganTv.setText(sloganText);

        if (awaitingStart) {
            closeIv.setVisibility(View.VISIBLE);
            lockHintIv.setImageResource(R.drawable.unlock_phone_icon);
        }
        if (hasTimeRange) {
            startEndTimeContainer.setVisibility(View.VISIBLE);
            startTimeTv.setText(startTime);
            endTimeTv.setText(endTime);
        }

        if (LockState.hasWhiteList()) {
            whiteAppListTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * In scheduled mode the arguments are ignored, which is why the scheduled constructor can pass
     * nulls; in countdown mode "25" and "00" give "25:00".
     */
    public void updateCountDown(String minutes, String seconds) {
        if (hasTimeRange) {
            timeCountDownTv.setTextSize(14);
            timeCountDownTv.setText(awaitingStart ? "定时任务未开始" : "定时任务已开始...");
        } else {
            timeCountDownTv.setText(minutes + ":" + seconds);
        }
    }


    public boolean isOverlayShown() {
        return overlayShown;
    }

    public void show() {
        if (!overlayShown) {
            overlayManager.addView(rootView);
        }
        overlayShown = true;
    }

    /**
     * While awaiting start, a click starts the lock; otherwise it unlocks at once while
     * cancelEnabled holds, and opens the cancel dialog once the count has run out.
     */
    public void cancelOrStart() {
        // awaitingStart：开始锁定手机
        if (awaitingStart) {
            awaitingStart = false;
        } else {
            if (cancelEnabled) {
                LockController.getInstance().forceUnlock(context);
                return;
            }
            showCancelDialog();
            return;
        }

        // Must follow awaitingStart = false; otherwise updateCancelButton would only reset the start
        // label. Shows "取消(5)".
        updateCancelButton(5);

        lockHintIv.setImageResource(R.drawable.lock_phone_icon);
        closeIv.setVisibility(View.INVISIBLE);
        if (hasTimeRange) {
            timeCountDownTv.setText("定时任务已开始...");
        }
        // The locking service starts only after the UI has been switched to the locked state.
        LockController.getInstance().startLockingService(context);
    }

    public void close() {
        LockController.getInstance().forceUnlock(context);
    }

    /**
     * With LockRecordHolder.trackingFlag set, the cancel count is neither read nor shown;
     * otherwise, for example, a stored value of 2 offers a confirm that uses one of two remaining
     * chances, and 0 leaves only an acknowledging button.
     */
    public final void showCancelDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);

        if (LockRecordHolder.trackingFlag) {
            builder.setTitle(R.string.t_hint).setMessage("锁定手机保持专注，相信你可以做的到！")
                    .setPositiveButton("强制解锁", new StopLockClickListener(this))
                    .setNegativeButton("继续专注", new DismissClickListener(this));
        } else {
            remainingCancels = AppSettings.getForceCancelLockPhoneTimes();
            if (remainingCancels > 0) {
                builder.setTitle(R.string.t_hint)
                        .setMessage("强制取消还可使用" + remainingCancels + "次，是否现在使用？ 开通Vip可无限次解锁。")
                        .setPositiveButton(R.string.t_confirm, new ConfirmStopClickListener(this))
                        .setNegativeButton(R.string.t_cancel, new CloseDialogClickListener(this));
            } else {
                builder.setTitle(R.string.t_hint)
                        .setMessage("已无法强制取消，若想强制取消，请解锁后开通Vip功能。")
                        .setPositiveButton(R.string.t_confirm, new CancelClickListener(this));
            }
        }
        showDialog(builder.create());
    }

    /**
     * A new dialog is made on each call; showDialog also stores it in dialog, so hide dismisses it
     * by either field.
     */
    public void showWhiteAppListDialog() {
        whiteListDialog = new WhiteListAppDialog(context);
        showDialog(whiteListDialog);
    }
}
