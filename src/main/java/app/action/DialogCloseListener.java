/*
 * Closes the time-flow screen when its dialog's button is pressed, dismissing the dialog before
 * finishing the activity.
 */
package app.action;

import android.content.DialogInterface;

import com.valralix.tomato.TimeFlowActivity;

public class DialogCloseListener implements DialogInterface.OnClickListener {
    public final TimeFlowActivity activity;

    public DialogCloseListener(TimeFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
