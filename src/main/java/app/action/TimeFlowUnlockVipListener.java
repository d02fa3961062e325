/*
 * Sends the user from the time-flow screen to the VIP unlock flow, then dismisses the dialog and
 * finishes the time-flow screen.
 */
package app.action;

import android.content.DialogInterface;

import app.unlock.VipUtils;

import com.valralix.tomato.TimeFlowActivity;

public class TimeFlowUnlockVipListener implements DialogInterface.OnClickListener {
    public final TimeFlowActivity activity;

    public TimeFlowUnlockVipListener(TimeFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VipUtils.startUnlockVip(activity);
        dialog.dismiss();
        activity.finish();
    }
}
