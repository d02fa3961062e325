/*
 * Tests the lock tab of MainActivity and the permission dialog LockController opens when start is
 * pressed with permissions missing. Choosing a preset or typed time sets lockMinutes and
 * underlines the chosen label. The dialog is followed through the overlay settings page, the
 * runtime request, a refusal that points to the app details page, and a grant that closes it. A
 * dialog left behind by a destroyed activity must give way to one bound to the new activity. No
 * test grants the runtime permissions before pressing start, so start opens the dialog rather than
 * sending a service command.
 */
package com.valralix.tomato.ui.main;

import static com.valralix.tomato.lock.LockTestSupport.click;
import static com.valralix.tomato.lock.LockTestSupport.clickDialogButton;
import static com.valralix.tomato.lock.LockTestSupport.freshInstall;
import static com.valralix.tomato.lock.LockTestSupport.latestDialog;
import static com.valralix.tomato.lock.LockTestSupport.lockTab;
import static com.valralix.tomato.lock.LockTestSupport.mainActivity;
import static com.valralix.tomato.lock.LockTestSupport.app;
import static com.valralix.tomato.lock.LockTestSupport.nextServiceCommand;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.UnlockVipActivity;
import com.valralix.tomato.view.dialog.PermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.lock.LockController;
import app.permission.PermissionHelper;
import app.settings.AppSettings;

/** The lock tab: choosing the time, and the permission dialog a start without permissions shows. */
@RunWith(RobolectricTestRunner.class)
public class LockTabTest {

    /**
     * Only a fresh install: the overlay is off and no runtime permission is granted.
     */
    @Before
    public void setUp() {
        freshInstall();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the custom-time dialog, types the minutes and confirms. VIP must be on, or the tap
     * opens the VIP prompt instead of the input dialog.
     */
    private static void typeAndConfirm(LockPhoneFragment tab, String minutes) {
        click(tab.getView().findViewById(R.id.lock_phone_time_diy));
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.common_dialog_input)).setText(minutes);
        clickDialogButton(input, false); // "确定" is the negative button, on the right
    }

    /**
     * Covers start with no time chosen, each preset label, the VIP prompt for a custom time, and
     * typed times that are refused or accepted.
     */
    @Test
    public void choosingTheTime() {
        MainActivity activity = mainActivity().get();
        LockPhoneFragment tab = lockTab(activity);
        View root = tab.getView();

        // Start with no time chosen only shows a toast, and no service command goes out.
        click(root.findViewById(R.id.start_lock_phone_btn));
        assertEquals("请选择锁定手机时长", ShadowToast.getTextOfLatestToast());
        assertNull(nextServiceCommand());

        int[] ids = {R.id.lock_phone_time_2min, R.id.lock_phone_time_5min, R.id.lock_phone_time_10min,
                R.id.lock_phone_time_25min, R.id.lock_phone_time_60min};
        int[] minutes = {2, 5, 10, 25, 60};
        // Each preset sets lockMinutes, and its label's paint flags become exactly
        // UNDERLINE_TEXT_FLAG. The loop ends on 60, so the 2-minute label is left with no flags.
        for (int i = 0; i < ids.length; i++) {
            click(root.findViewById(ids[i]));
            assertEquals(minutes[i], tab.lockMinutes);
            assertEquals(Paint.UNDERLINE_TEXT_FLAG, ((TextView) root.findViewById(ids[i])).getPaint().getFlags());
        }
        assertEquals(0, tab.lockTime2MinTv.getPaint().getFlags());

        // Not VIP: the custom time leads to the VIP prompt.
        click(root.findViewById(R.id.lock_phone_time_diy));
        Dialog prompt = latestDialog();
        assertEquals("若需自定义时间，请开通Vip解锁。", text(prompt.getWindow().getDecorView(), R.id.common_dialog_content));
        clickDialogButton(prompt, false);
        assertEquals(UnlockVipActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The VIP prompt leaves the last choice, 60 minutes, in place.
        assertEquals(60, tab.lockMinutes);

        // VIP: a typed time; 0 and a non-number are refused.
        AppSettings.setVipEnabled(true);
        // VIP and the tracking flag are both turned on before the custom-time dialog is used.
        app.state.LockRecordHolder.trackingFlag = true;
        // 0 and an empty entry each give their own toast and leave lockMinutes at 60.
        typeAndConfirm(tab, "0");
        assertEquals("设置时长不正确", ShadowToast.getTextOfLatestToast());
        typeAndConfirm(tab, "");
        assertEquals("请输入正确时间", ShadowToast.getTextOfLatestToast());
        assertEquals(60, tab.lockMinutes);
        // 15 is accepted: the custom label shows it and takes the underline from the 60-minute
        // label, and the input dialog is closed.
        typeAndConfirm(tab, "15");
        assertEquals(15, tab.lockMinutes);
        assertEquals("15分钟", text(root, R.id.lock_phone_time_diy));
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, tab.lockTimeDiyTv.getPaint().getFlags());
        assertEquals(0, tab.lockTime60MinTv.getPaint().getFlags());
        assertFalse(latestDialog().isShowing());
    }

    /**
     * Overlay and runtime permissions are both missing, so the dialog lists two numbered items and
     * opens one step per tap.
     */
    @Test
    public void permissionDialogListsWhatIsMissingUntilAllIsGranted() {
        ActivityController<MainActivity> controller = mainActivity();
        MainActivity activity = controller.get();
        View root = lockTab(activity).getView();
        click(root.findViewById(R.id.lock_phone_time_5min));
        click(root.findViewById(R.id.start_lock_phone_btn));

        // With permissions missing, no service command goes out and the dialog appears instead.
        assertNull(nextServiceCommand());
        PermissionDialog dialog = LockController.getInstance().permissionDialog;
        assertTrue(dialog.isShowing());
        View items = dialog.getWindow().getDecorView();
        assertEquals("1. 开启悬浮窗权限，用于显示锁机界面", text(items, R.id.tv_desc_alert));
        assertEquals("2. 开启电话与存储权限，用于来电时暂停锁机", text(items, R.id.tv_desc_usage));

        // Overlay first: its settings page.
        click(dialog.openBtn);
        // The overlay comes first: the first tap opens its settings page with request code 111.
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(111, overlay.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        // pause then resume stands for returning from settings. The dialog hides the overlay item
        // and numbers the remaining item from 1.
        controller.pause().resume();
        assertEquals(View.GONE, dialog.alertItemView.getVisibility());
        assertEquals("1. 开启电话与存储权限，用于来电时暂停锁机", text(items, R.id.tv_desc_usage));

        // Then the runtime request; a refusal leads to the app's settings page.
        click(dialog.openBtn);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PermissionHelper.PERMISSIONS, request.requestedPermissions);
        // Both runtime permissions are refused. The dialog stays up and shows the forbidden item,
        // and the next tap opens the app's details page for this package.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.basePermForbidItemView.getVisibility());
        assertEquals("电话、存储权限已被禁止，请前往设置中开启", text(items, R.id.tv_desc_base_perm_forbid));
        click(dialog.openBtn);
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), details.intent.getDataString());

        // Granted there: the dialog closes on return.
        shadowOf(app()).grantPermissions(PermissionHelper.PERMISSIONS);
        // After the grant, coming back closes the dialog, and LockController no longer holds it.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
        assertNull(LockController.getInstance().permissionDialog);
    }

    /**
     * With overlays already allowed, the dialog starts without the overlay item. Granting the
     * runtime request closes it, and the next start sends the start command.
     */
    @Test
    public void grantingTheRequestClosesTheDialog() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = mainActivity().get();
        View root = lockTab(activity).getView();
        click(root.findViewById(R.id.lock_phone_time_2min));
        click(root.findViewById(R.id.start_lock_phone_btn));
        PermissionDialog dialog = LockController.getInstance().permissionDialog;
        assertEquals(View.GONE, dialog.alertItemView.getVisibility());

        click(dialog.openBtn);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granted in the shadow before the result callback, so a recheck inside the callback finds
        // them granted.
        shadowOf(app()).grantPermissions(PermissionHelper.PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(dialog.isShowing());

        click(root.findViewById(R.id.start_lock_phone_btn));
        assertEquals("TYPE_LOCK_PHONE_START", nextServiceCommand());
    }

    /**
     * The first activity's dialog is cancelled and the activity destroyed. A start from a second
     * activity must open a dialog tied to that activity.
     */
    @Test
    public void closedDialogOfAFinishedActivityIsNotShownAgain() {
        ActivityController<MainActivity> first = mainActivity();
        View root = lockTab(first.get()).getView();
        click(root.findViewById(R.id.lock_phone_time_5min));
        click(root.findViewById(R.id.start_lock_phone_btn));
        LockController.getInstance().permissionDialog.cancel();
        first.pause().stop().destroy();

        MainActivity second = mainActivity().get();
        root = lockTab(second).getView();
        click(root.findViewById(R.id.lock_phone_time_5min));
        click(root.findViewById(R.id.start_lock_phone_btn));
        PermissionDialog dialog = LockController.getInstance().permissionDialog;
        // The new dialog belongs to the second activity and is showing.
        assertSame(second, dialog.activity);
        assertTrue(dialog.isShowing());
    }
}
