/*
 * Holds process-wide lock flags plus a whitelist read once from AppSettings. The stored string is
 * split on semicolons into entries, and the part of each entry before its first slash becomes a
 * package. The reset method clears both lists so the next read parses again.
 */
package app.lock;

import android.text.TextUtils;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class LockState {

    /**
     * 全局状态：是否在锁定中
     */
    public static boolean lockEnabled;
    /**
     * 全局状态：是否在通话中
     */
    public static boolean callActive;

    /**
     * 锁定状态下的白名单列表
     */
    public static List<String> whiteListPackages = new ArrayList<>();
    public static List<String> whiteListEntries = new ArrayList<>();
    public static boolean parsed = false;

    /**
     * Needed after the stored whitelist changes, since the getters otherwise keep returning the
     * first parse.
     */
    public static void reset() {
        whiteListPackages.clear();
        whiteListEntries.clear();
        parsed = false;
    }

    public static List<String> getWhiteListEntries() {
        parseWhiteList();
        return whiteListEntries;
    }

    public static List<String> getWhiteListPackages() {
        parseWhiteList();
        return whiteListPackages;
    }

    public static void parseWhiteList() {
        if (!parsed) {
            parsed = true;

            String str = AppSettings.getWhiteList();
            String[] cmps = str.split(";");
            // Example: "a/b;c" gives entries [a/b, c] and packages [a, c]; empty pieces are
            // skipped and duplicates are kept.
            for (String entry : cmps) {
                if (!TextUtils.isEmpty(entry)) {
                    whiteListEntries.add(entry);
                }
                String[] sub = entry.split("/");
                if (!TextUtils.isEmpty(entry) && sub.length > 0) {
                    whiteListPackages.add(sub[0]);
                }
            }
        }
    }

    public static boolean hasWhiteList() {
        parseWhiteList();
        return whiteListEntries.size() > 0;
    }
}
