package app.core.base.view.dialog;

import app.lock.LockController;
import app.permission.PermissionRequester;

import com.valralix.tomato.view.dialog.PermissionDialog;

/**
 * Whatever the answer, the dialog is brought up to date: LockController closes it once everything
 * is granted, and otherwise lists what is still missing.
 */
public class PermissionRequestCallback implements PermissionRequester.Callback {
    public final PermissionDialog dialog;

    public PermissionRequestCallback(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted() {
        LockController.getInstance().dismissPermissionDialog(dialog.getContext());
    }

    @Override
    public void onShowRationale() {
        LockController.getInstance().dismissPermissionDialog(dialog.getContext());
    }

    @Override
    public void onDeniedForever() {
        LockController.getInstance().dismissPermissionDialog(dialog.getContext());
    }
}
