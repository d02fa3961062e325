package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class PermissionRequester {
    public c.f.a.f rxPermissions;

    public PermissionRequester(FragmentActivity activity) {
        rxPermissions = new c.f.a.f(activity);
    }

    @SuppressLint("CheckResult")
    public void request(final Activity activity,
                        final Callback callback,
                        final String... permissions) {
        // A new handler is created for each call, so each result goes to the callback and activity
        // of that call.
        rxPermissions
                .c(permissions)
                .subscribe(new PermissionResultHandler(this, callback, activity));
    }

    public interface Callback {
        void onGranted();

        void onShowRationale();

        void onDeniedForever();
    }
}
