/*
 * Robolectric tests for the white-list page. The shadow package manager is given two launcher
 * apps: an ordinary one and one flagged FLAG_SYSTEM. Each test sets the usage-stats app op to
 * allowed or denied, and that choice decides whether submitting stores the ticked apps or shows
 * the usage-access dialog instead. The helpers find each tab's fragment by its "TYPE_APP" argument
 * and read its adapter's entries as "package/activity" paths. They can also tick a row's checkbox
 * by its path. Results are checked through the white-list string in AppSettings, the toast,
 * LockState and the started intents.
 */
package com.valralix.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.appselected.AppSelectedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lock.LockState;
import app.refresh.AppEntry;
import app.settings.AppSettings;

/**
 * The white-list page: two tabs of launcher activities, ticking and submitting, the usage-access
 * dialog, back and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSelectedTest {
    /**
     * These are flattened component names, the same form AppEntry.path() gives, so list contents
     * compare directly against them.
     */
    private static final String NOTES = "com.example.notes/com.example.notes.NotesActivity";
    private static final String SETTINGS = "com.android.settings/com.android.settings.Settings";

    private Context app;

    /**
     * The package is installed with the given ApplicationInfo flags and its activity gets a
     * MAIN/LAUNCHER filter so that a launcher query finds it. As the first test shows, FLAG_SYSTEM
     * decides which tab lists the app.
     */
    private void addLauncher(String path, int flags) {
        ComponentName component = ComponentName.unflattenFromString(path);
        PackageInfo info = new PackageInfo();
        info.packageName = component.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = component.getPackageName();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The op is set for this app's own uid and package, which is what the page checks before
        // it saves.
        appOps.setMode(AppOpsManager.OP_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs any work the click posted, such as toasts and dialogs,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppSelectedActivity openPage() {
        AppSelectedActivity page = Robolectric.buildActivity(AppSelectedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static RecyclerView listOf(AppSelectedActivity page, String type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart only by the "TYPE_APP" argument. If no fragment matches, the
            // loop ends and an AssertionError is thrown.
            if (type.equals(f.getArguments().getString("TYPE_APP"))) {
                return ((AppSelectedFragment) f).appSelectedRecyclerView;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static List<String> listed(AppSelectedActivity page, String type) {
        List<String> paths = new ArrayList<>();
        for (AppEntry app : ((AppSelectedFragment.AppSelectedAdapter) listOf(page, type).getAdapter()).apps) {
            paths.add(app.path());
        }
        return paths;
    }

    /** Ticks the checkbox in the row of the given "package/activity". */
    private static void tick(AppSelectedActivity page, String type, String path) {
        RecyclerView list = listOf(page, type);
        // The position comes from the adapter's list order. findViewHolderForAdapterPosition
        // returns null for a row without a bound holder, so only rows that are laid out can be
        // ticked.
        int position = listed(page, type).indexOf(path);
        click(((AppSelectedFragment.AppViewHolder) list.findViewHolderForAdapterPosition(position)).checkBox);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from an empty white list and a reset LockState, so the stored string
        // can be compared exactly.
        AppSettings.setWhiteList("");
        LockState.reset();
        addLauncher(NOTES, 0);
        // The system app is meant for the "TYPE_APP_SYSTEM" tab only.
        addLauncher(SETTINGS, ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void tickedAppsAreStoredOnSubmit() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        AppSelectedActivity page = openPage();
        assertEquals(2, page.mTabLayout.getTabCount());
        assertEquals("常用应用", page.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("系统应用", page.mTabLayout.getTabAt(1).getText().toString());
        assertTrue(listed(page, "TYPE_APP_COMMON").contains(NOTES));
        assertFalse(listed(page, "TYPE_APP_COMMON").contains(SETTINGS));
        assertEquals(Arrays.asList(SETTINGS), listed(page, "TYPE_APP_SYSTEM"));
        ProgressDialog loading = AppSelectedActivity.getLoadingDialog(page);
        assertTrue(loading.isShowing());
        // The loading dialog shown on opening is gone after 1.5 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());

        tick(page, "TYPE_APP_COMMON", NOTES);
        tick(page, "TYPE_APP_SYSTEM", SETTINGS);
        click(page.confirmBtn);

        // Each ticked path is followed by ";", in the order the apps were ticked.
        assertEquals(NOTES + ";" + SETTINGS + ";", AppSettings.getWhiteList());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        LockState.reset();
        // After a reset, LockState reports the two entries from the stored string, in the same
        // order.
        assertEquals(Arrays.asList(NOTES, SETTINGS), LockState.getWhiteListEntries());
    }

    @Test
    public void withoutUsageAccessTheDialogShowsAndNothingIsStored() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ResolveInfo usageSettings = new ResolveInfo();
        usageSettings.activityInfo = new android.content.pm.ActivityInfo();
        usageSettings.activityInfo.packageName = "com.android.settings";
        usageSettings.activityInfo.name = "UsageAccessSettings";
        // A resolvable activity is registered for the usage-access settings action, so the page
        // can start it from the dialog.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), usageSettings);
        // A prior value is stored so the test can show that a refused submit leaves it untouched.
        AppSettings.setWhiteList("kept/Old;");
        AppSelectedActivity page = openPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        tick(page, "TYPE_APP_COMMON", NOTES);
        click(page.confirmBtn);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.t_qj_dialog_permission_usage),
                ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        assertEquals("kept/Old;", AppSettings.getWhiteList());
        assertFalse(page.isFinishing());

        // 确定 (the right button) leads to the usage-access settings and closes the dialog.
        click(dialog.findViewById(R.id.common_dialog_right_button));
        // The started intent carries the usage-access settings action, and the page itself stays
        // open.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        assertEquals("kept/Old;", AppSettings.getWhiteList());
    }

    @Test
    public void backAndCancelCloseThePage() {
        AppSelectedActivity page = openPage();
        click(page.backBtn);
        assertTrue(page.isFinishing());

        page = openPage();
        click(page.cancelBtn);
        assertTrue(page.isFinishing());
        // Neither back nor cancel stored anything, so the white list is still the empty string
        // from setUp.
        assertEquals("", AppSettings.getWhiteList());
    }
}
