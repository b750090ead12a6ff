package app.dialog.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.statusbar.StatusBarHelper;
import app.util.DensityUtils;
import app.util.SystemUtils;

/**
 * Screen measurement utilities for dialog sizing.
 */
public class ScreenUtils {
    /** Dialog width ratio relative to screen width (70%). */
    public static final float WIDTH_RATIO = 0.7f;
    /** Dialog height ratio (32%). */
    public static final float HEIGHT_RATIO = 0.32f;

    /**
     * Calculates the dialog width in pixels.
     * In landscape, uses a fixed 265dp width;
     * otherwise, uses {@link #WIDTH_RATIO} of the screen width.
     */
    public static int getDialogWidth(Context ctx) {
        // A null context or a missing window manager yields 0, so callers must handle a zero
        // width.
        if (null != ctx) {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // The 265dp default applies in landscape. Portrait replaces it with 70% of the
                // screen width, e.g. 1080px becomes 756px.
                int width = DensityUtils.dp2px(ctx, 265.0F);
                if (!StatusBarHelper.INSTANCE.isContextLandscape(ctx)) {
                    // The cast truncates toward zero, e.g. 1081 * 0.7 = 756.7 becomes 756.
                    width = (int) (dm.widthPixels * ScreenUtils.WIDTH_RATIO);
                }
                return width;
            }
        }
        return 0;
    }

    /** Returns the screen height in pixels. */
    public static int getScreenHeight(Context ctx) {
        // Uses the raw display metrics and returns 0 when there is no context or window manager.
        if (null != ctx) {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                return dm.heightPixels;
            }
        }
        return 0;
    }

    /** Returns the screen width in pixels. */
    public static int getScreenWidth(Context ctx) {
        if (null != ctx) {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                return dm.widthPixels;
            }
        }
        return 0;
    }

    /** Returns the status bar's height in pixels, 0 without a context. */
    public static int getStatusBarHeight(Context ctx) {
        return SystemUtils.getStatusBarHeight(ctx);
    }

    /** Sizes the view to width pixels wide and width * ratio high. */
    public static void setSizeByRatio(View view, int width, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, (int) (width * ratio));
        } else {
            params.width = width;
            params.height = (int) (width * ratio);
        }
        view.setLayoutParams(params);
    }

    /** Whether a service of the given class runs in this app. */
    public static boolean isServiceRunning(Context ctx, String className) {
        return SystemUtils.isServiceRunning(ctx, className);
    }
}
