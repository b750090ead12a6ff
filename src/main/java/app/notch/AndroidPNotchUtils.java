/*
 * Reads and sets display-cutout state through the standard API available from API 28. The cutout
 * queries give null or false on older releases and on any error, and setShortEdgeCutout changes
 * the window's layout params only from API 28 up. The vendor helpers in this package call
 * isSdkAtLeastP to choose this path over their reflection code.
 */
package app.notch;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * API 28 刘海屏适配，基于 {@link android.view.DisplayCutout}。
 */
public class AndroidPNotchUtils {

    /**
     * 获取刘海区域的矩形列表，无刘海时返回 null。
     */
    @Nullable
    public static List<Rect> getCutoutRects(WindowInsets windowInsets) {
        if(windowInsets == null) {
            return null;
        }

        if(!hasDisplayCutout(windowInsets)) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // 新增的 API，保护
                return windowInsets.getDisplayCutout() != null
                        ? windowInsets.getDisplayCutout().getBoundingRects() : null;
            } catch (Throwable t) {
                // Any failure falls through to the null return below.
                t.printStackTrace();
            }
        }

        return null;
    }

    public static boolean hasDisplayCutout(WindowInsets windowInsets) {
        if(Build.VERSION.SDK_INT >= 28) {
            try {
                // A null windowInsets throws here and the exception is caught, so the method
                // answers false.
                if(windowInsets.getDisplayCutout() != null) {
                    return true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 将 window 的刘海区域渲染模式设为 shortEdges，仅 API 28 及以上生效。
     */
    public static void setShortEdgeCutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                // 目前 28 以下无效。
                LayoutParamsUtils.setCutoutMode(params,
                        //  允许 window 在短边的刘海区域内渲染内容。
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                // Edits to the attributes take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(params);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isSdkAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

}
