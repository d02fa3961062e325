/*
 * Folds the app-op lookup and check into one int result for a permission name, and opens a
 * settings screen.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;

public class AppOpsPermission {
	/**
	 * 我们反射调用AppOps的checkOp方法，如果返回值为0，表示有权限。
	 * 出错时返回2，找不到该权限对应的Op时返回3。
	 */
	public static int checkPermissionOp(Context context, String permission) {
		// Starting at 2 means that an exception from either step leaves a not-granted value;
		// callers compare the result with PERMISSION_GRANTED, which is 0.
		int result = 2;
		try {
			int opCode = AppOpsHelper.getOpCode(context, permission);
			if(opCode != -1) {
				// Outside a binder call, getCallingUid returns this process's own uid.
				result = AppOpsHelper.checkOp(context, opCode, Binder.getCallingUid(), context.getPackageName());
			}else {
				result = 3;
			}
		}catch (Exception ignore) { }
		return result;
	}

	/**
	 * 打开权限设置页面，始终返回false
	 */
	public static boolean startPermissionSettings(Context context){
		Intent intent = PermissionIntentFactory.createSettingsIntent(context);
		if(intent != null) {
			// startActivity is not guarded, so its exceptions reach the caller.
			context.startActivity(intent);
		}
		return false;
	}
}
