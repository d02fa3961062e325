/*
 * Sends the user from statistics to the VIP unlock flow, then dismisses the dialog and finishes
 * the statistics screen.
 */
package app.action;

import android.content.DialogInterface;

import app.unlock.VipUtils;

import com.valralix.tomato.StatisticsActivity;

public class StatisticsUnlockVipListener implements DialogInterface.OnClickListener {
    public final StatisticsActivity activity;

    public StatisticsUnlockVipListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VipUtils.startUnlockVip(activity);
        dialog.dismiss();
        activity.finish();
    }
}
