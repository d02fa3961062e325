/*
 * Configures the status bar and navigation bar of one activity window. with(activity) returns a
 * Builder, the setters fill its options, and Builder.apply copies them into a StatusBarHelper and
 * runs applyStatusBar. That call first tries each vendor's dark-icon flag by reflection, then sets
 * the platform's light-status-bar flag, then sets the Lollipop or KitKat window flags and colors.
 * The applied field ties these steps together: once a vendor flag succeeds, the Marshmallow step
 * and the fake status bar are both skipped.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {
    public boolean darkFont = false;
    public boolean translucentStatus = false;
    public boolean coloredStatusBar = false;
    public boolean coloredNavBar = false;
    public boolean fitsActionBar = false;
    public boolean needFakeBar;
    public View actionBarView;
    public Window window;
    public int sdkVersion;
    /**
     * Set only when a vendor dark-icon call completes. Later steps read it, so setupStatusBar must
     * run before applyMarshmallow and before any fake-bar check.
     */
    public boolean applied = false;
    public View fakeStatusBar;
    /**
     * -1 means no color was chosen. Lollipop then uses transparent, and the fake bar keeps its
     * default background.
     */
    public int statusBarColor;
    public Drawable backgroundDrawable;

    public StatusBarHelper(int sdkVersion, Window window, boolean darkFont, boolean translucentStatus, boolean coloredStatusBar, boolean coloredNavBar, boolean fitsActionBar, View actionBarView, boolean needFakeBar, int statusBarColor) {
        this.sdkVersion = sdkVersion;
        this.window = window;
        this.darkFont = darkFont;
        this.translucentStatus = translucentStatus;
        this.coloredStatusBar = coloredStatusBar;
        this.coloredNavBar = coloredNavBar;
        this.fitsActionBar = fitsActionBar;
        this.actionBarView = actionBarView;
        this.needFakeBar = needFakeBar;
        this.statusBarColor = statusBarColor;
    }

    @IntRange(from = 0, to = 75)
    public static int getStatusBarHeight(Context context) {
        // Returns 0 below KitKat, or when the system has no "status_bar_height" dimension.
        if (isBelowKitKat()) {
            return 0;
        }
        int result = 0;
        context = context.getApplicationContext();
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name. An id of 0 means it was not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Entry point: chain the Builder setters, then call apply() to change the window.
     */
    public static Builder with(Activity activity) {
        Builder builder = new Builder();
        builder.setActivity(activity);
        return builder;
    }

    public static void apply(StatusBarHelper helper) {
        helper.applyStatusBar();
    }

    /**
     * Return whether the android version is lower than 4.4
     *
     * @return True if lower than 4.4, or false.
     */
    public static boolean isBelowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public final void addFakeStatusBar(Context context, ViewGroup container) {
        fakeStatusBar = new View(context);
        // The view is exactly one status bar tall and anchored to the top, so it covers the area
        // the system bar sits over.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        params.gravity = Gravity.TOP;
        fakeStatusBar.setLayoutParams(params);
        // A background drawable wins over statusBarColor, and the color is used only when it is
        // not -1.
        if (backgroundDrawable != null) {
            fakeStatusBar.setBackgroundDrawable(backgroundDrawable);
        } else if (statusBarColor != -1) {
            fakeStatusBar.setBackgroundColor(statusBarColor);
        }
        container.addView(fakeStatusBar);
    }

    public final void applyActionBarPadding(View view) {
        if (view == null) {
            throw new IllegalArgumentException("'actionBarView' cannot be null.");
        }
        // post runs the runnable later on the view's UI thread. Each call adds another status-bar
        // height of padding, so calling this twice on one view pads it twice.
        view.post(new TopPaddingRunnable(this, view));
    }

    @SuppressWarnings("all")
    public final void setMeizuDarkFont(boolean darkFont) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        WindowManager.LayoutParams params = window.getAttributes();
        Class<?> wlp = Class.forName("android.view.WindowManager$LayoutParams");
        // Reads the vendor's flag value from a field of the platform LayoutParams class. If the
        // field does not exist, this throws and applyDarkFont moves on to the next vendor.
        int MEIZU_FLAG_DARK_STATUS_BAR_ICON = wlp.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(params);

        // The flags field is not public, so it is made accessible before its bits are read and
        // written.
        Field meizuFlags = wlp.getDeclaredField("meizuFlags");
        meizuFlags.setAccessible(true);

        int meizuValue = meizuFlags.getInt(params);
        if (darkFont) {
            meizuValue |= MEIZU_FLAG_DARK_STATUS_BAR_ICON;
        } else {
            meizuValue &= ~MEIZU_FLAG_DARK_STATUS_BAR_ICON;
        }

        meizuFlags.set(params, meizuValue);
        // Reached only if every reflective step succeeded.
        applied = true;
    }

    public final void applyStatusBar() {
        // Nothing is changed below KitKat, so older devices keep their default bars.
        if (isBelowKitKat()) {
            return;
        }
        // Must come first so applied is known before the version-specific steps run.
        setupStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyLollipop();
            // On Lollipop and newer, the manufacturer check runs after the Lollipop flags are set.
            applyOppo();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            applyKitKat();
        }
    }

    @SuppressWarnings("all")
    public final void setMiuiDarkFont(boolean darkFont) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class<? extends Window> clazz = window.getClass();
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        // Loads the vendor's flag constant from a vendor class. A missing class or field throws,
        // and applyDarkFont ignores the failure.
        int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // setExtraFlags takes a value and a mask. Passing the flag as the mask changes only that
        // bit: it is set when darkFont is true on an SDK above KitKat, and cleared otherwise.
        extraFlagField.invoke(window, darkFont && (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) ? darkModeFlag : 0, darkModeFlag);
        applied = true;
    }

    public final void setupStatusBar() {
        applyDarkFont();
        applyMarshmallow();
    }

    public final void setLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window draw its own system bar background, so color and light flags take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        int vis = window.getDecorView().getSystemUiVisibility();
        // On Marshmallow and newer this sets or clears the light-status-bar bit, which gives dark
        // status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Between Lollipop and Marshmallow, the navigation-bar light bit is set or cleared
            // instead.
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyKitKat() {
        WindowManager.LayoutParams winParams = window.getAttributes();
        // Sets or clears only the translucent-status bit; the window's other flags are kept.
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (translucentStatus) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
        if (fitsActionBar) {
            applyActionBarPadding(actionBarView);
        }

        // The fake bar is added only when no vendor flag was applied, so it stands in for the
        // vendor icon styling.
        if (needFakeBar && !applied) {
            addFakeStatusBar(window.getContext(), (ViewGroup) window.getDecorView());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void applyLollipop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The current visibility bits are read first, so a light-status flag set earlier by
        // applyMarshmallow is kept.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (coloredStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A colored bar needs translucency cleared, or the status bar color would not be
            // drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
        } else if (translucentStatus || statusBarColor != -1) {
            // Lays the content out beneath the status bar. The bar itself stays transparent unless
            // a color was given.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(statusBarColor == -1 ? Color.TRANSPARENT : statusBarColor);
        }

        if (coloredNavBar) {
            // The navigation bar takes the same color as the status bar, or transparent when it is
            // -1.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(statusBarColor == -1 ? Color.TRANSPARENT : statusBarColor);
        }
        if (fitsActionBar) {
            applyActionBarPadding(actionBarView);
        }
        // All the visibility bits built above are written in one call.
        window.getDecorView().setSystemUiVisibility(flags);

        if (needFakeBar && !applied) {
            addFakeStatusBar(window.getContext(), (ViewGroup) window.getDecorView());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void applyMarshmallow() {
        // Skipped once a vendor flag succeeded, so the two dark-icon methods are never both used.
        if (applied) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (darkFont) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Making the bar transparent lets the dark icons show over the content behind it.
            // Later, applyLollipop can override this color when coloredStatusBar is set.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public final void applyOppo() {
        // Compares the whole manufacturer string, ignoring case, then turns on the light flags.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            setLightStatusBar(true);
        }
    }

    public final void applyDarkFont() {
        try {
            // The first vendor call is tried first. Any exception falls through to the second, and
            // a failure there is ignored, leaving applied false.
            setMeizuDarkFont(darkFont);
        } catch (Exception e) {
            try {
                setMiuiDarkFont(darkFont);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Holds options until apply(). Only four setters are shown; the other public fields are set
     * directly.
     */
    public static class Builder {
        public Window window;
        public int sdkVersion = -1;
        public boolean darkFont = false;
        public boolean translucentStatus = false;
        public boolean coloredStatusBar = false;
        public boolean coloredNavBar = false;
        public boolean fitsActionBar = false;
        public boolean needFakeBar;
        public View actionBarView;
        /**
         * The default -1 means no color until setStatusBarColor is called.
         */
        public int statusBarColor = -1;

        public Builder setStatusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder setActivity(@NonNull Activity activity) {
            this.window = activity.getWindow();
            return this;
        }

        public Builder setDarkFont(boolean darkFont) {
            this.darkFont = darkFont;
            return this;
        }

        public Builder setColoredStatusBar(boolean coloredStatusBar) {
            this.coloredStatusBar = coloredStatusBar;
            return this;
        }

        public void apply() {
            // Applies only when sdkVersion is -1 or above the running SDK level. For example, with
            // sdkVersion 21 on SDK 23, nothing happens.
            if (sdkVersion == -1 || sdkVersion > Build.VERSION.SDK_INT) {
                StatusBarHelper.apply(new StatusBarHelper(sdkVersion, window, darkFont, translucentStatus, coloredStatusBar, coloredNavBar, fitsActionBar, actionBarView, needFakeBar, statusBarColor));
            }
        }
    }
}
