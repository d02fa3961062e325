/*
 * Asks the app-ops service for an op's mode through its hidden checkOpNoThrow method, which is
 * found by reflection on the service's runtime class.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.M)
public class AppOpsReflector {
	public static int checkOpNoThrow(Context context, int op, int uid, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Object appOpsRequestManager = context.getSystemService(Context.APP_OPS_SERVICE);
		Class aClazz = appOpsRequestManager.getClass();

		// op and uid are boxed into the argument array; reflection unboxes them to the int types
		// in classes.
		Object[] parameters = new Object[]{op, uid, packageName};
		Class[] classes = new Class[]{int.class, int.class, String.class};

		// Failures in finding or calling the method still reach the caller as exceptions, whatever
		// the target's name says.
		return (int) invokeMethod("checkOpNoThrow", appOpsRequestManager, aClazz, parameters, classes);
	}

	/**
	 * @param methodName 方法名称
	 * @param instance   调用方法的对象
	 * @param clazz      类对象
	 * @param parameters      方法中的参数
	 * @param classes    参数类型
	 * @return 反射出的方法结果
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	public static Object invokeMethod(String methodName, Object instance, Class clazz, Object[] parameters, Class[] classes)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method m = null;
		// Null parameters means a no-argument method. getDeclaredMethod finds only methods
		// declared on clazz itself, not inherited ones, and setAccessible lets hidden or private
		// methods be called.
		if (parameters == null) {
			m = clazz.getDeclaredMethod(methodName);
		} else {
			m = clazz.getDeclaredMethod(methodName, classes);
		}
		if (m != null) {
			m.setAccessible(true);
			if (parameters == null) {
				return m.invoke(instance);
			} else {
				return m.invoke(instance, parameters);
			}
		}
		return null;
	}
}
