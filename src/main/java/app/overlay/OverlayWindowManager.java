/*
 * Adds and removes full-screen overlay views through the system WindowManager, which is taken once
 * from the first context passed to getInstance. addView gets fresh layout parameters from
 * createLayoutParams on each call, so a window type changed during a retry never reaches later
 * calls. addView and removeView both report failure as a boolean instead of throwing.
 */
package app.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util.DeviceUtils;

public class OverlayWindowManager {
    public WindowManager windowManager;
    public static OverlayWindowManager instance;

    public OverlayWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The context is read only on the call that creates the instance; later calls return the same
     * object and ignore their argument.
     */
    public final static OverlayWindowManager getInstance(Context context) {
        if (null == instance) {
            synchronized (OverlayWindowManager.class) {
                if (null == instance) {
                    instance = new OverlayWindowManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new object on each call: full screen, anchored at the top-left, with a pixel format
     * that has an alpha channel.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        return params;
    }

    /**
     * Returns true as soon as one attempt succeeds. Returns false when the first attempt fails on
     * any other device, or when both attempts fail; each exception is printed, not rethrown.
     */
    public boolean addView(View view) {
        WindowManager.LayoutParams params = createLayoutParams();

        try {
            windowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // vivo上添加失败时改用TYPE_TOAST再试一次
            if (DeviceUtils.isVivo()) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                try {
                    windowManager.addView(view, params);
                    return true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * A null view counts as success. False comes back only when the WindowManager throws, for
     * example for a view it does not hold.
     */
    public boolean removeView(View view) {
        try {
            if (view != null) {
                windowManager.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
