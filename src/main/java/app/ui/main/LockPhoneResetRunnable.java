/*
 * Returns the lock screen to its idle state. If a preset or custom time label is selected, it
 * clears that label's styling, forgets it and zeroes the lock minutes, then shows the last unlock
 * time.
 */
package app.ui.main;

import android.view.View;

import app.util.DateUtils;

import com.valralix.tomato.ui.main.LockPhoneFragment;

/**
 * Runnable used to restore the lock UI to its idle state.
 */
public class LockPhoneResetRunnable implements Runnable {
    public final LockPhoneFragment fragment;

    public LockPhoneResetRunnable(LockPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (LockPhoneFragment.getSelectedTimeTv(fragment) != null) {
            // setFlags(0) removes every paint flag from the label, and invalidate is needed so the
            // cleared style is redrawn.
            LockPhoneFragment.getSelectedTimeTv(fragment).getPaint().setFlags(0);
            LockPhoneFragment.getSelectedTimeTv(fragment).invalidate();
            LockPhoneFragment.setSelectedTimeTv(fragment, null);
            // Minutes are reset only inside this branch, so with no selected label the stored
            // minutes are left as they were.
            LockPhoneFragment.setLockMinutes(fragment, 0);
        }
        fragment.lockTimeFinishTv.setVisibility(View.VISIBLE);
        // Runs whether or not a label was selected; DateUtils supplies the current hour and minute
        // shown after the prefix.
        fragment.lockTimeFinishTv.setText("最后解锁于 " + DateUtils.currentHourMinute());
    }
}
