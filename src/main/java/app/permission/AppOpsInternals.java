/*
 * Reads hidden app-op data from the app-ops system service by reflection: getOpCode turns a
 * permission name into an op index, and checkOp asks the service for that op's mode. Lookups use
 * the runtime class of the service object and only the members declared on it, so a member
 * inherited from a superclass is not found and raises a NoSuch exception.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.M)
public class AppOpsInternals {
	/**
	 * 我们反射调用AppOps的checkOp方法，如果返回值为0，表示有权限，为2表示没有权限。
	 */
	public static int checkOp(Context context, int op, int uid, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Object appOpsRequestManager = context.getSystemService(Context.APP_OPS_SERVICE);
		Class aClazz = appOpsRequestManager.getClass();

		// op and uid are boxed here, and reflection unboxes them to match the int types listed in
		// classes.
		Object[] parameters = new Object[]{op, uid, packageName};
		Class[] classes = new Class[]{int.class, int.class, String.class};

		// The cast unboxes the Integer that the reflective call returns.
		return (int) invokeMethod("checkOp", appOpsRequestManager, aClazz, parameters, classes);
	}

	public static int getOpCode(Context context, String permission) throws IllegalAccessException, NoSuchFieldException {
		Object appOpsRequestManager = context.getSystemService(Context.APP_OPS_SERVICE);
		Class aClazz = appOpsRequestManager.getClass();
		// Android 13 (API 33) dropped sOpPerms; its hidden static permissionToOpCode gives the same op.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			try {
				// The receiver is null because the method is static.
				return (int) invokeMethod("permissionToOpCode", null, aClazz, new Object[]{permission}, new Class[]{String.class});
			} catch (NoSuchMethodException | InvocationTargetException e) {
				return -1;
			}
		}
		// Below API 33 the op code is the permission's position in this static array; a missing
		// field throws NoSuchFieldException to the caller.
		Object object = getStaticField("sOpPerms", null, aClazz);
		if (object instanceof String[]) {
			String[] arr = (String[]) object;
			int length = arr.length;
			for (int i = 0; i < length; i++) {
				// The first match wins, so an array holding the permission at index 5 gives op 5.
				// An unmatched name or a value that is not a String array gives -1, and a null
				// permission throws NullPointerException when the array is not empty.
				if (permission.equals(arr[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/** 通过域的名字获取当前静态域的值
	 * @param fieldName 域名称
	 * @param clazz  类对象
	 * @return  域的static值
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	public static Object getStaticField(String fieldName, Object instance, Class clazz) throws IllegalAccessException, NoSuchFieldException {
		// getDeclaredField sees only fields declared on clazz itself; the instance argument is
		// ignored for a static field, so null is accepted.
		Field field = clazz.getDeclaredField(fieldName);
		field.setAccessible(true);
		return  field.get(instance);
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
		// A null parameters array selects the no-argument method; otherwise classes must list the
		// exact parameter types in order.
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
