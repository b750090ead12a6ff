/*
 * Calls the hidden Activity methods convertFromTranslucent and convertToTranslucent through
 * reflection, to switch a window's translucency at runtime. Any failure, such as a method that
 * cannot be found or invoked, is silently swallowed, so a failed call simply does nothing.
 */
package swipeback;

import android.app.Activity;

import java.lang.reflect.Method;

public class TranslucentHelper {

    public static void convertFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
        }

    }

    public static void convertToTranslucent(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz=null;
            // If more than one nested class matches, the last one wins. If none matches, the
            // lookup below fails and the catch swallows it.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // Passes a null listener inside an explicit array, so the single parameter receives
            // null instead of being read as a varargs array.
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable ignored) {

        }
    }
}
