/*
 * Hosts the main screen, where a bottom navigation bar switches among three fragments: lock phone,
 * task and mine. onCreate creates all three fragments and, on a fresh start only, places the
 * lock-phone fragment in the container and records it as current. It then sets the tracking flag
 * from the VIP setting, resets the streak on a background executor, and either shows the first-run
 * notice or restores timed tasks. It also registers a phone-state receiver, which onDestroy
 * unregisters. Static accessors give outside helpers access to the fragments and to the
 * current-fragment slot.
 */
package com.valralix.tomato;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.action.AbnormalTaskDialogTask;
import app.action.BaseActivity;
import app.action.NavigationSelectListener;
import app.action.ResetStreakTask;
import app.action.TimingRestoreTask;
import app.settings.AppSettings;
import app.db.userrecord.Record;
import app.lock.PhoneStateReceiver;
import app.tomato.core.overlay.dialog.FirstNoticeDialog;
import app.state.LockRecordHolder;
import app.util.AsyncUtil;
import app.util.ExecutorUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.main.LockPhoneFragment;
import com.valralix.tomato.ui.main.MineFragment;
import com.valralix.tomato.ui.main.TaskFragment;

import java.util.Calendar;

public class MainActivity extends BaseActivity {
    public Fragment currentFragment;
    public LockPhoneFragment lockPhoneFragment;
    public TaskFragment taskFragment;
    public MineFragment mineFragment;

    public FirstNoticeDialog noticeDialog;
    public PhoneStateReceiver phoneReceiver;

    /**
     * The listener is built when the field is initialized and holds this activity.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new NavigationSelectListener(this);


    public static Fragment getCurrentFragment(MainActivity activity) {
        return activity.currentFragment;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the fragment in one expression.
     */
    public static Fragment setCurrentFragment(MainActivity activity, Fragment currentFragment) {
        activity.currentFragment = currentFragment;
        return currentFragment;
    }

    public static void showAbnormalTaskDialogOf(MainActivity activity, Record taskItem, Calendar plannedEnd) {
        activity.showAbnormalTaskDialog(taskItem, plannedEnd);
    }

    public final void showAbnormalTaskDialog(Record taskItem, Calendar plannedEnd) {
        AsyncUtil.post(new AbnormalTaskDialogTask(this, taskItem, plannedEnd));
    }

    public static LockPhoneFragment getLockPhoneFragment(MainActivity activity) {
        return activity.lockPhoneFragment;
    }

    public static TaskFragment getTaskFragment(MainActivity activity) {
        return activity.taskFragment;
    }

    public static MineFragment getMineFragment(MainActivity activity) {
        return activity.mineFragment;
    }

    public final void initSdk() {
        // The tracking flag is copied from the VIP setting once per onCreate, so a later change to
        // the setting has no effect until the activity is created again.
        LockRecordHolder.trackingFlag = AppSettings.isVip();
        ExecutorUtils.execute(new ResetStreakTask(this));
    }

    public final void registerPhoneReceiver() {
        phoneReceiver = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        this.registerReceiver(phoneReceiver, filter);
    }

    public final void checkPrivacyPolicy() {
        // On first run a dialog that cannot be dismissed is shown, and TimingRestoreTask is not
        // started in that branch; timed tasks are restored only when no notice is needed.
        if (AppSettings.isRequestFirstHint()) {
            noticeDialog = new FirstNoticeDialog(MainActivity.this);
            noticeDialog.setCancelable(false);
            noticeDialog.show();
        } else {
            ExecutorUtils.execute(new TimingRestoreTask(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lockPhoneFragment = LockPhoneFragment.newInstance();
        taskFragment = TaskFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        // A non-null savedInstanceState means the activity is being recreated, so the fragment
        // transaction is skipped and currentFragment is not set here.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(com.qvbian.zaijiansji.R.id.fragment_container, lockPhoneFragment)
                    .commitNow();
            currentFragment = lockPhoneFragment;
        }

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navListener);

        initSdk();
        checkPrivacyPolicy();

        // Registration here pairs with the unregister in onDestroy; if the two get out of step,
        // unregisterReceiver throws IllegalArgumentException.
        registerPhoneReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(phoneReceiver);
    }

}
