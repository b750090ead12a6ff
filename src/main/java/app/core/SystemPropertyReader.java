/*
 * Looks up a system property by key, first via the hidden SystemProperties.get reached through a
 * cached reflected Method, then, when that yields null or empty, by running getprop and reading
 * one line; a separate check reports whether a vendor build class loads.
 */
package app.core;

import android.text.TextUtils;

import app.io.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static boolean miuiDetected = false;
    public static boolean checked = false;
    public static String cachedValue;
    public static Method getPropertyMethod;

    public static String getSystemProperty(String key) {
        String systemProperty = "";

        try {
            // A failed lookup leaves this field null, so the next call retries the reflection.
            if (getPropertyMethod == null) {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getPropertyMethod = systemPropertiesClass.getMethod("get", String.class);
            }

            systemProperty = (String) getPropertyMethod.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either result falls through to
        // the shell command.
        if (!TextUtils.isEmpty(systemProperty)) {
            return systemProperty;
        }

        systemProperty = "";
        BufferedReader isBr = null;
        try {
            Process mProcess = Runtime.getRuntime().exec("getprop " + key);
            isBr = new BufferedReader(new InputStreamReader(mProcess.getInputStream()), 1024);

            // Only the first output line is kept; on empty output readLine returns null, and that
            // null is what the method returns.
            systemProperty = isBr.readLine();

            mProcess.destroy();
        } catch (Throwable th) {
            // keep whatever was read so far
        } finally {
            StreamUtils.closeQuietly(isBr);
        }

        return systemProperty;
    }

    public static boolean isMiui() {
        try {
            Class.forName("miui.os.Build");
            miuiDetected = true;
            return true;
        } catch (Exception e) {
            return miuiDetected;
        }
    }
}
