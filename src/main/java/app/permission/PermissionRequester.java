/*
 * Requests runtime permissions through RxPermissions and routes the single granted-or-not answer
 * to a Callback through PermissionResultHandler.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionRequester {
    public RxPermissions rxPermissions;

    public PermissionRequester(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    @SuppressLint("CheckResult")
    public void request(final Activity activity,
                        final Callback callback,
                        final String... permissions) {
        // RxPermissions emits true only when every listed permission is granted.
        rxPermissions
                .request(permissions)
                .subscribe(new PermissionResultHandler(this, callback, activity));
    }

    /**
     * Exactly one of these methods runs for each result.
     */
    public interface Callback {
        void onGranted();

        void onShowRationale();

        void onDeniedForever();
    }
}
