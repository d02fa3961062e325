/*
 * Base for a step that says whether it applies, yields a T, and links to next.
 */
package app.permission;

import android.content.Context;

public abstract class PermissionStrategy<T> {
	public PermissionStrategy next = null;

	public abstract boolean isSupported(Context context);
	public abstract T query(Context context);

}
