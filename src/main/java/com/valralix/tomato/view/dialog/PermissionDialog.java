/*
 * Shows which permissions are still missing and turns a single open button into the matching next
 * step. updateItemViews runs on every show(). It resets state, checks overlay permission and then
 * the grouped permissions, shows a numbered item for each gap, and records in state the first gap
 * found. startSystemPermissionActivity later reads that state to pick an action. The item views
 * are bound by ButterKnife in onCreate.
 */
package com.valralix.tomato.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import app.core.base.view.dialog.PermissionRequestCallback;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.settings.AppSettings;
import app.util.RomUtils;

import com.qb.ad.sdk.R;

public class PermissionDialog extends TransparentBGDialog {
    public Activity activity;
    public View basePermForbidItemView;
    public View baseItemView;
    public View alertItemView;
    public TextView openBtn;
    public PermissionRequester permissionRequester;

    /**
     * 0 means no action. Values 1 to 4 select a branch in startSystemPermissionActivity, and
     * updateItemViews sets 2, 3 or 4.
     */
    public int state = 0;

    public PermissionDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Phone missing alone gives the phone name, storage alone gives the storage name, both give
     * the two names joined by the separator, and none gives "". The separator is added whenever
     * the phone name is present and trimmed at the end if nothing followed it.
     */
    public final String buildMissingPermissionNames() {
        StringBuilder sb = new StringBuilder();
        if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            sb.append(getPhoneStatePermissionName());
        }
        if (sb.length() != 0) {
            sb.append("、");
        }
        if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            sb.append(getStoragePermissionName());
        }
        if (sb.lastIndexOf("、") == sb.length() - 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // only the first state set after a reset is kept
    public final void setState(int state) {
        if (this.state == 0) {
            this.state = state;
        }
    }

    public final String getPhoneStatePermissionName() {
        return getContext().getString(R.string.t_fp_qj_dialog_permission_v2_item_base_state);
    }

    public final String getStoragePermissionName() {
        return getContext().getString(R.string.t_qj_dialog_permission_v2_item_base_storage);
    }

    public void updateItemViews() {
        // Reset first so the setState calls below record this pass's first gap; with overlay and
        // grouped permissions both missing, state ends at 2.
        state = 0;
        if (null == permissionRequester) {
            // Created once and reused; the activity must be a FragmentActivity or this cast
            // throws.
            permissionRequester = new PermissionRequester((FragmentActivity) activity);
        }
        int permIndex = 0;
        if (false == PermissionHelper.hasOverlayPermission(getContext())) {
                setState(2);
                alertItemView.setVisibility(View.VISIBLE);
                TextView alertDesc = findViewById(R.id.tv_desc_alert);
                // ++permIndex numbers the shown items: the overlay item is 1, and a request item
                // after it becomes 2.
                alertDesc.setText(getContext().getString(R.string.t_qj_dialog_permission_v2_item_alert, ++permIndex));
        } else {
            alertItemView.setVisibility(View.GONE);
        }

        if (false == PermissionHelper.hasAllPermissions(getContext())) {
            // The settings-page item appears only when the overlay item is absent, the permissions
            // are permanently denied and isRequestPermissionFirst() is false; otherwise the normal
            // request item shows.
            if (PermissionHelper.isPermanentlyDenied(activity) && AppSettings.isRequestPermissionFirst() == false
                    && permIndex == 0 ) {
                setState(4);
                basePermForbidItemView.setVisibility(View.VISIBLE);
                baseItemView.setVisibility(View.GONE);
                TextView basePermForbidDesc = findViewById(R.id.tv_desc_base_perm_forbid);
                basePermForbidDesc.setText(getContext().getString(R.string.fp_qj_dialog_permission_v2_item_base_forbid,
                        buildMissingPermissionNames()));
            } else {
                setState(3);
                basePermForbidItemView.setVisibility(View.GONE);
                baseItemView.setVisibility(View.VISIBLE);
                TextView baseDesc = findViewById(R.id.tv_desc_usage);
                baseDesc.setText(getContext().getString(R.string.t_qj_dialog_permission_v2_item_phone_state, ++permIndex));
            }
        } else {
            basePermForbidItemView.setVisibility(View.GONE);
            baseItemView.setVisibility(View.GONE);
        }
    }

    public final void requestPermission() {
        // The first-request flag is updated before the request, and updateItemViews reads the same
        // flag when choosing the settings-page item.
        if (AppSettings.isRequestPermissionFirst()) {
            AppSettings.markPermissionFirstShown();
        }
        permissionRequester.request(activity, new PermissionRequestCallback(this), PermissionHelper.PERMISSIONS);
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        try {
            // 222 is the request code handed back to the activity's onActivityResult. A failure to
            // start, such as no matching activity, is only printed.
            activity.startActivityForResult(intent, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestPermissionSettings() {
        PermissionHelper.openUsageAccessSettings(activity);
    }


    public final void handleSpecialPermission() {
        PermissionHelper.openPermissionSettings(activity);
        if (RomUtils.isVivo()) {
            PermissionHelper.setOverrideGranted(true);
            PermissionHelper.incrementPromptCount();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_v2);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        updateItemViews();
    }

    public void startSystemPermissionActivity() {
        // State 0 matches no case, so the button then does nothing.
        switch (state) {
            case 1:
                requestPermissionSettings();
                break;
            case 2:
                handleSpecialPermission();
                break;
            case 3:
                requestPermission();
                break;
            case 4:
                openAppSettings();
                break;
        }
    }
}
