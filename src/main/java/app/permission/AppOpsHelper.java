/*
 * Chooses, once when the class loads, which reflective route checks an app op, then forwards the
 * static checkOp and getOpCode calls to that choice. Both variants resolve the op code the same
 * way through AppOpsInternals; they differ only in the service method that checkOp reaches. Every
 * reflection exception passes through to the caller.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

/**
 * 核心点在checkOp这个方法，在6.0及以上，对应AppOpsManager里面的checkOpNoThrow方法，直接反射调用这个函数即可。
 * 6.0以下反射调用checkOp。对于不同的Op需要的权限是在sOpPerms里面有保存，因此需要知道这个权限的数组下标，作为Op的值。
 */
public class AppOpsHelper {
	/**
	 * Declared as the base type so the modern subclass can take its place by overriding.
	 */
	public static final LegacyAppOps impl;
	static {
		impl = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? new ModernAppOps() : new LegacyAppOps();
	}

	private static class LegacyAppOps {
		public int checkOp(Context context, int op, int uid, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			return AppOpsInternals.checkOp(context, op, uid, packageName);
		}

		public int getOpCode(Context context, String permission) throws IllegalAccessException, NoSuchFieldException {
			return AppOpsInternals.getOpCode(context, permission);
		}
	}

	private static class ModernAppOps extends LegacyAppOps {
		@Override
		public int checkOp(Context context, int op, int uid, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			return AppOpsReflector.checkOpNoThrow(context, op, uid, packageName);
		}

		@Override
		public int getOpCode(Context context, String permission) throws IllegalAccessException, NoSuchFieldException {
			return super.getOpCode(context, permission);
		}
	}

	/**
	 * Example: on API 23 and later this ends in AppOpsReflector.checkOpNoThrow; on API 22 it ends
	 * in AppOpsInternals.checkOp.
	 */
	public static int checkOp(Context context, int op, int uid, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return impl.checkOp(context, op, uid, packageName);
	}

	public static int getOpCode(Context context, String permission) throws IllegalAccessException, NoSuchFieldException {
		return impl.getOpCode(context, permission);
	}

}
