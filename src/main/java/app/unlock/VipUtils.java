package app.unlock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.DateUtils;
import app.util.Md5Utils;

import com.valralix.tomato.UnlockVipActivity;

/**
 * Simple VIP/unlock helper.
 */
public class VipUtils {

    public static void startUnlockVip(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UnlockVipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isValidUnlockCode(String unlock) {
        if (TextUtils.isEmpty(unlock)) {
            return false;
        }
        // The valid code is the first 8 characters of the MD5 of today's date
        return unlock.equals(Md5Utils.md5Hex(DateUtils.today()).substring(0, 8));
    }
}
