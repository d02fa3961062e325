/*
 * Typed accessors over PreferenceStore, with one key per setting; each read supplies its own
 * default and each write is committed at once. The first-hint and first-permission flags read true
 * until their mark methods store false, and the reopen-overlay flag defaults to false. The
 * forced-unlock allowance starts at 3 and is rewritten with the remaining count after each
 * confirmed forced stop.
 */
package app.settings;

import app.state.AppGlobals;

public class AppSettings {

    private static final String RequestFirst = "requestFirstHint";

    /**
     * 可强制解锁的次数
     */
    private static final String ForceCancelLockPhoneTimes = "ForceCancelLockPhoneTimes";

    private static final String RequestPermissionFirst = "requestPermissionFirst";

    private static final String REOPEN_FLOAT_PERMISSION_SP = "reopenFloatPermission";

    private static final String WHITE_LIST_SP = "WHITE_LIST_SP";
    private static final String VivoAlertWindowPermissionCount = "VivoAlertWindowPermissionCount";

    /**
     * 高级用户标记
     */
    private static final String VIP_SP = "VIP_SP";

    public static void markRequestFirstHintShown() {
        // Stores false, so the true default of isRequestFirstHint is seen only before this first
        // call.
        PreferenceStore.getInstance().putBoolean(RequestFirst, false);
    }

    public static boolean isRequestFirstHint() {
        return PreferenceStore.getInstance().getBoolean(RequestFirst, true);
    }

    public static void setVipEnabled(boolean enabled) {
        PreferenceStore.getInstance().putBoolean(VIP_SP, enabled);
    }

    public static boolean isVip() {
        return PreferenceStore.getInstance().getBoolean(VIP_SP, AppGlobals.isTimingPaused);
    }

    public static void markPermissionFirstShown() {
        PreferenceStore.getInstance().putBoolean(RequestPermissionFirst, false);
    }

    public static boolean isRequestPermissionFirst() {
        return PreferenceStore.getInstance().getBoolean(RequestPermissionFirst, true);
    }


    /**
     * LockController.checkAndShowPermission clears this when the flag is set but overlay
     * permission is still missing.
     */
    public static void setReopenFloatPermission(boolean permission) {
        PreferenceStore.getInstance().putBoolean(REOPEN_FLOAT_PERMISSION_SP, permission);
    }

    public static boolean isReopenFloatPermission() {
        return PreferenceStore.getInstance().getBoolean(REOPEN_FLOAT_PERMISSION_SP, false);
    }

    public static String getWhiteList() {
        // Returns the raw semicolon-separated whitelist that LockState parses.
        return PreferenceStore.getInstance().getString(WHITE_LIST_SP, "");
    }

    /**
     * Written whole; LockState keeps its parsed lists until reset, so a new value shows there only
     * after reset.
     */
    public static void setWhiteList(String whiteList) {
        PreferenceStore.getInstance().putString(WHITE_LIST_SP, whiteList);
    }

    public static void setForceCancelLockPhoneTimes(int times) {
        PreferenceStore.getInstance().putInt(ForceCancelLockPhoneTimes, times);
    }

    public static int getForceCancelLockPhoneTimes() {
        // The default of 3 applies until ConfirmStopClickListener first saves a count.
        return PreferenceStore.getInstance().getInt(ForceCancelLockPhoneTimes, 3);
    }

    public static void setVivoAlertWindowPermissionCount(int count) {
        PreferenceStore.getInstance().putInt(VivoAlertWindowPermissionCount, count);
    }

    public static int getVivoAlertWindowPermissionCount() {
        return PreferenceStore.getInstance().getInt(VivoAlertWindowPermissionCount, 0);
    }

}
