/*
 * Dialog button callback that ignores which button was pressed and only dismisses.
 */
package app.action;

import android.content.DialogInterface;

import com.valralix.tomato.AppSelectedActivity;

/**
 * Only closes the dialog; the page stays open.
 */
public class AppSelectedCancelDialogListener implements DialogInterface.OnClickListener {
    public final AppSelectedActivity activity;

    /**
     * The activity is stored at construction, and onClick leaves it untouched.
     */
    public AppSelectedCancelDialogListener(AppSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
