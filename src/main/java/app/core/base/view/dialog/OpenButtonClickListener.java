/*
 * Bound by the permission dialog's view binding, this listener makes the open button send each
 * accepted click to the dialog.
 */
package app.core.base.view.dialog;

import android.view.View;

import com.valralix.tomato.view.dialog.PermissionDialog;
import com.valralix.tomato.view.dialog.PermissionDialog_ViewBinding;

/**
 * Click handler created with the view binding. The action itself lives in
 * PermissionDialog.startSystemPermissionActivity().
 */
public class OpenButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final PermissionDialog_ViewBinding binding;
    public final PermissionDialog dialog;

    public OpenButtonClickListener(PermissionDialog_ViewBinding binding, PermissionDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // The base class drops a click arriving before the previous one was handled, so one tap
        // opens the system page only once.
        dialog.startSystemPermissionActivity();
    }
}
