/*
 * Chooses a notch implementation by device manufacturer. getManufacturer normalises
 * Build.MANUFACTURER, and hasNotch, applyNotchFlags and getNotchHeight each switch on that string.
 * Listed names go to their own helper, and every other name goes to the standard API-28 cutout
 * code or to the status-bar height.
 */
package app.notch;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;

import app.util.SystemUtils;

/**
 * 刘海屏兼容层。
 * 提供统一的 hasNotch(...) 入口，根据品牌走不同实现；
 * 也提供 [applyNotchFlags] 按品牌设置全屏显示标志。
 */
public class NotchCompat {

    public static String getManufacturer() {
        String manf = Build.MANUFACTURER;
        if (manf != null) {
            // Upper-casing and trimming let mixed-case or padded values match the upper-case
            // constants.
            return manf.toUpperCase().trim();
        }
        // A null manufacturer becomes "", which matches no case and so takes each switch's
        // default.
        return "";
    }


    public static boolean hasNotch(Context context, WindowInsets windowInsets) {
        String manufacturer = getManufacturer();
        boolean ret = false;
        // The SAMSUNG and OPPO branches take their answer from MessageBuilder2 and ImageLoader,
        // and no insets are passed to them.
        switch (manufacturer) {
            case Manufacturers.MANUFACTURER_SAMSUNG:
                ret = MessageBuilder2.hasNotchInScreen(context);
                break;
            case Manufacturers.MANUFACTURER_OPPO:
                ret = ImageLoader.hasNotchInScreen(context);
                break;
            case Manufacturers.MANUFACTURER_HUAWEI:
                ret = HuaweiNotchUtils.hasNotchInScreen(context, windowInsets);
                break;
            case Manufacturers.MANUFACTURER_XIAOMI:
                ret = XiaomiNotchUtils.hasMiuiNotch(context, windowInsets);
                break;
            case Manufacturers.MANUFACTURER_VIVO:
                ret = FtNotchUtils.isFeatureSupported(context);
                break;
            default:
                ret = AndroidPNotchUtils.hasDisplayCutout(windowInsets);
                break;
        }
        return ret;
    }

    /**
     * 启用全面屏。
     * 小米、华为采用反射的方式适配，其他机型使用 API 28 的 shortEdges 模式。
     */
    public static void applyNotchFlags(Window window) {
        String manufacturer = getManufacturer();
        switch (manufacturer) {
            case Manufacturers.MANUFACTURER_XIAOMI:
                XiaomiNotchUtils.addMiuiNotchFlag(window);
                break;
            case Manufacturers.MANUFACTURER_HUAWEI:
                HuaweiNotchUtils.addHwNotchFlag(window);
                break;
            default:
                AndroidPNotchUtils.setShortEdgeCutout(window);
                break;
        }
    }

    public static int getNotchHeight(Context context) {
        String manufacturer = getManufacturer();
        switch (manufacturer) {
            case Manufacturers.MANUFACTURER_HUAWEI:
                int[] size = HuaweiNotchUtils.getNotchSize(context);
                // The second element of the size array is used as the height; when reflection
                // fails the array is {0, 0}, which gives 0.
                return size[1];
            default:
                return SystemUtils.getStatusBarHeight(context);
        }
    }
}
