/*
 * Holds display data for one app entry: a label, a category and name that together locate its
 * icon, and the loaded Drawable.
 */
package app.refresh;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public String label;
    public String name;
    public String category;
    public Drawable icon;

    /**
     * Argument order is label, category, name, icon, which differs from the field order; swapping
     * category and name would change what path() returns.
     */
    public AppEntry(String label, String category, String name, Drawable icon) {
        this.label = label;
        this.category = category;
        this.name = name;
        this.icon = icon;
    }

    /**
     * 为了表示当前的图标，使用 category/name 才能找到
     * @return category/name
     */
    public String path() { return category + "/" + name; }
}
