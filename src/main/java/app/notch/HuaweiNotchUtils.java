/*
 * Wraps a notch API reached by reflection for releases before API 28; from API 28 on,
 * hasNotchInScreen and addHwNotchFlag defer to AndroidPNotchUtils. getNotchSize calls the
 * reflected size method, and hasNotchInScreen calls its presence check. addHwNotchFlag wraps the
 * window's attributes in a LayoutParamsEx and adds NOTCH_FLAG to it. Each reflective call logs and
 * swallows its exceptions, so callers get defaults rather than errors.
 */
package app.notch;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class HuaweiNotchUtils {
    public static final int NOTCH_FLAG = 0x00010000;

    public static int[] getNotchSize(Context context) {
        // Returned unchanged when reflection fails, so NotchCompat.getNotchHeight then reads 0
        // from it.
        int[] result = {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            result = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasNotchInScreen(Context context, WindowInsets windowInsets) {
        // getNotchSize has no such version check, so it always goes through reflection.
        if (AndroidPNotchUtils.isSdkAtLeastP()) {
            return AndroidPNotchUtils.hasDisplayCutout(windowInsets);
        }
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 华为刘海屏全屏显示FLAG
     */
    public static void addHwNotchFlag(Window window) {
        if (window == null) {
            return;
        }
        // From API 28 the standard shortEdges mode replaces the reflected flag.
        if (AndroidPNotchUtils.isSdkAtLeastP()) {
            AndroidPNotchUtils.setShortEdgeCutout(window);
            return;
        }
        Object layoutParamsExObj = null;
        try {
            Class paramsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor constructor = paramsExCls.getConstructor(WindowManager.LayoutParams.class);
            layoutParamsExObj = constructor.newInstance(window.getAttributes());
            Method method = paramsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, NOTCH_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "other Exception");
        }
    }
}
