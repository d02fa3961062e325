/*
 * Dialog button callback on the white-list page that sends the user to the usage-access settings.
 */
package app.action;

import android.content.DialogInterface;

import app.permission.PermissionHelper;

import com.valralix.tomato.AppSelectedActivity;

/**
 * Opens the usage-access settings, then closes the dialog. Nothing is saved here.
 */
public class AppSelectedConfirmDialogListener implements DialogInterface.OnClickListener {
    public final AppSelectedActivity activity;

    public AppSelectedConfirmDialogListener(AppSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity serves as the Context for the launch, and the dialog is dismissed only
        // after the settings call returns.
        PermissionHelper.openUsageAccessSettings(activity);
        dialog.dismiss();
    }
}
