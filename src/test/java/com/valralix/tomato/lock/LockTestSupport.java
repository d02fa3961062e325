package com.valralix.tomato.lock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.ui.main.LockPhoneFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.lock.LockController;
import app.lock.LockState;
import app.overlay.OverlayWindowManager;
import app.permission.PermissionHelper;
import app.settings.AppSettings;
import app.settings.PreferenceStore;
import app.state.LockRecordHolder;

/** Shared steps of the lock tests: fresh state, the main activity, clicks, waiting, the database. */
public final class LockTestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Statics survive between tests: start each one from a fresh install. */
    public static void freshInstall() {
        TomatoDatabase.instance = null;
        OverlayWindowManager.instance = null;
        LockController.instance = null;
        LockRecordHolder.currentRecord = null;
        LockState.reset();
        LockState.lockEnabled = false;
        LockState.callActive = false;
        PreferenceStore.getInstance().prefs.edit().clear().commit();
        AppSettings.markRequestFirstHintShown();
        ShadowSettings.setCanDrawOverlays(false);
    }

    public static void grantAll() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    /** MainActivity with the lock tab, once its day counts are loaded. */
    public static ActivityController<MainActivity> mainActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> LockRecordHolder.currentRecord != null);
        return controller;
    }

    public static LockPhoneFragment lockTab(MainActivity activity) {
        return MainActivity.getLockPhoneFragment(activity);
    }

    /** Clicks a view; idling first lets ButterKnife's debounce accept the next click. */
    public static void click(View view) {
        idle();
        assertTrue(view.performClick());
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void clickDialogButton(Dialog dialog, boolean left) {
        click(dialog.findViewById(left ? R.id.common_dialog_left_button : R.id.common_dialog_right_button));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: work also runs on ExecutorUtils threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Room refuses the main thread (the test thread), so DAO calls run on another one. */
    public static <T> T onDb(Callable<T> work) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).join();
    }

    /** The next command LockController sent to LockPhoneService, or null. */
    public static Intent nextServiceIntent() {
        return shadowOf(app()).getNextStartedService();
    }

    public static String nextServiceCommand() {
        Intent intent = nextServiceIntent();
        return intent == null ? null : intent.getStringExtra("TYPE");
    }

    /** Chooses a time on the lock tab, starts, and runs the service on the command sent. */
    public static LockPhoneService startLock(MainActivity activity, int timeViewId) {
        View tab = lockTab(activity).getView();
        click(tab.findViewById(timeViewId));
        click(tab.findViewById(R.id.start_lock_phone_btn));
        return runService(nextServiceIntent());
    }

    public static LockPhoneService runService(Intent intent) {
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> LockPhoneService.getTaskRecord(service) != null && LockPhoneService.getTaskRecord(service).id != 0);
        return service;
    }

    /** Hands the next command LockController sent on to the running service. */
    public static void deliver(LockPhoneService service, String expectedType) {
        Intent intent = nextServiceIntent();
        org.junit.Assert.assertEquals(expectedType, intent.getStringExtra("TYPE"));
        service.onStartCommand(intent, 0, 2);
        idle();
    }

    public static View windowView(LockPhoneService service, int id) {
        return LockPhoneService.getWindow(service).rootView.findViewById(id);
    }

    public static boolean windowShown(LockPhoneService service) {
        LockPhoneWindow window = LockPhoneService.getWindow(service);
        return window.isOverlayShown() && window.rootView.isAttachedToWindow();
    }
}
