/*
 * Closes the statistics screen from a dialog button: the dialog is dismissed first, then the
 * activity is finished.
 */
package app.action;

import android.content.DialogInterface;

import com.valralix.tomato.StatisticsActivity;

public class DismissFinishListener implements DialogInterface.OnClickListener {
    public final StatisticsActivity activity;

    public DismissFinishListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
