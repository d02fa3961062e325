/*
 * Turns one permission result into a single Callback call: granted, rationale or permanently
 * denied.
 */
package app.permission;

import android.app.Activity;

public class PermissionResultHandler implements io.reactivex.functions.Consumer<Boolean> {

    public final PermissionRequester owner;
    public final PermissionRequester.Callback callback;
    public final Activity activity;

    public PermissionResultHandler(PermissionRequester owner,
                            PermissionRequester.Callback callback,
                            Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // A true result skips the rationale check entirely.
        if (granted) {
            callback.onGranted();
        } else {
            // This checks the fixed PermissionHelper.PERMISSIONS list, not the permissions passed
            // to request, so the choice between the two branches follows that list.
            boolean deniedForever = PermissionHelper.isPermanentlyDenied(activity);
            if (deniedForever) {
                callback.onDeniedForever();
            } else {
                callback.onShowRationale();
            }
        }
    }
}
