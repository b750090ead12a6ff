/*
 * Detects a notch and enables drawing into it, using the standard cutout code from API 28 and
 * reflection below it. hasMiuiNotch reads a system property, addMiuiNotchFlag adds window extra
 * flags, and isForceBlackEnabled reads a global setting. Neither reflective path lets an exception
 * escape.
 */
package app.notch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * 小米刘海屏检测与全屏显示FLAG
 */
public class XiaomiNotchUtils {

    public static boolean hasMiuiNotch(Context context, WindowInsets windowInsets) {
        if (AndroidPNotchUtils.isSdkAtLeastP()) {
            return AndroidPNotchUtils.hasDisplayCutout(windowInsets);
        }
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            // Looks up the hidden SystemProperties.getInt(String, int), which takes a key and a
            // default.
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String("ro.miui.notch");
            params[1] = new Integer(0);
            Object hasNotch = getInt.invoke(SystemProperties, params);
            // With the default of 0, an unset property reads as no notch, and only the value 1
            // counts as true.
            ret = (Integer) hasNotch == 1;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void addMiuiNotchFlag(Window window) {
        if (AndroidPNotchUtils.isSdkAtLeastP()) {
            AndroidPNotchUtils.setShortEdgeCutout(window);
            return;
        }
        try {
            Method method =
                    Window.class.getMethod("addExtraFlags", new Class[]{int.class});
            // The three bits combine to 0x700, which is passed to addExtraFlags through
            // reflection.
            method.invoke(window, new Object[]{
                    0x00000100 | 0x00000200 | 0x00000400
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isForceBlackEnabled(Context context) {
        // An absent setting yields the default 0, so only a stored 1 returns true.
        return Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
    }
}
