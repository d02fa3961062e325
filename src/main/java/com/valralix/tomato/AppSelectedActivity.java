/*
 * Lets the user pick a white list of apps from two AppSelectedFragment tabs, one for common apps
 * and one for system apps. onCreate binds the views, builds the tabs and opens a cancelable
 * loading dialog, with LoadFinishTask scheduled 1.5 seconds later. Submitting requires usage-stats
 * permission. It then reads the selected packages from the shared LockState, saves them as a
 * single semicolon-joined string and closes. onDestroy resets LockState, so selections from one
 * visit do not carry over into the next.
 */
package com.valralix.tomato;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import app.action.AppSelectedCancelDialogListener;
import app.action.AppSelectedConfirmDialogListener;
import app.action.BaseActivity;
import app.action.LoadFinishTask;
import app.settings.AppSettings;
import app.lock.LockState;
import app.ui.TabPagerAdapter;
import app.util.AsyncUtil;
import app.permission.PermissionHelper;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.appselected.AppSelectedFragment;
import com.valralix.tomato.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AppSelectedActivity extends BaseActivity {
    public ProgressDialog loadingDialog;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    public Button confirmBtn;
    public ImageView backBtn;
    public Button cancelBtn;

    /**
     * Static accessor to the dialog created in showLoading; it returns null if showLoading has not
     * run.
     */
    public static ProgressDialog getLoadingDialog(AppSelectedActivity activity) {
        return activity.loadingDialog;
    }

    public void back() {
        finish();
    }

    public void submitAppWhiteList() {
        // Without usage-access permission nothing is saved: a dialog is shown and the method
        // returns, leaving the screen open.
        if (!PermissionHelper.hasUsageStats(this)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(R.string.t_hint)
                    .setMessage(R.string.t_qj_dialog_permission_usage)
                    .setNegativeButton(R.string.t_confirm, new AppSelectedConfirmDialogListener(this))
                    .setPositiveButton(R.string.t_cancel, new AppSelectedCancelDialogListener(this));
            builder.create().show();
            return;
        }

        List<String> entries = LockState.getWhiteListEntries();

        // Every package gets a trailing ";", so ["a.b", "c.d"] becomes "a.b;c.d;", and no entries
        // give an empty string.
        StringBuffer buffer = new StringBuffer();
        for (String pkg : entries) {
            buffer.append(pkg + ";");
        }
        AppSettings.setWhiteList(buffer.toString());
        Toast.makeText(this, R.string.t_success, Toast.LENGTH_LONG).show();
        // The screen closes only after a successful save; the permission branch above returns
        // without finishing.
        finish();
    }

    public void cancelAppWhiteList() {
        finish();
    }

    public final void setupTabs() {
        // The titles are added in the same order as the fragments below: common first, then
        // system.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.t_white_list_common_app));
        titles.add(getString(R.string.t_white_list_system_app));

        List<Fragment> fragments = new ArrayList<>();
        Fragment commonAppsFragment = new AppSelectedFragment();
        Bundle commonArgs = new Bundle();
        // The "TYPE_APP" argument tells each fragment which category of apps it should list.
        commonArgs.putString("TYPE_APP", "TYPE_APP_COMMON");
        commonAppsFragment.setArguments(commonArgs);
        fragments.add(commonAppsFragment);

        Fragment systemAppsFragment = new AppSelectedFragment();
        Bundle systemArgs = new Bundle();
        systemArgs.putString("TYPE_APP", "TYPE_APP_SYSTEM");
        systemAppsFragment.setArguments(systemArgs);
        fragments.add(systemAppsFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0); // 加载默认显示第一个
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public final void showLoading() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.t_loading));
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // LoadFinishTask runs 1500 ms after the dialog appears, and because the dialog is
        // cancelable the user can also dismiss it sooner.
        AsyncUtil.postDelayed(new LoadFinishTask(this), 1500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_selected);
        ButterKnife.bind(this);

        setupTabs();
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared selection state is cleared whenever the screen is destroyed, whether it was
        // submitted, cancelled or left with back.
        LockState.reset();
    }

}
