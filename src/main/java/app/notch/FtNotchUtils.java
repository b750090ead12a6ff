/*
 * Asks android.util.FtFeature, loaded by name through reflection, whether feature flag 0x20 is
 * supported.
 */
package app.notch;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 本类支持Vivo刘海屏的兼容
 */
public class FtNotchUtils {

    public static final int FT_FEATURE_NOTCH = 0x00000020;

    public static boolean isFeatureSupported(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> featureClass = classLoader.loadClass("android.util.FtFeature");
            Method method = featureClass.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(method, FT_FEATURE_NOTCH);
        } catch (Exception e) {
            // A missing class or method, or any other exception, leaves the answer false.
            e.printStackTrace();
        }
        return ret;
    }
}
