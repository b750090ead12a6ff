package cn.lannenia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.AppContextHolder;

/**
 * The app's own version, read from the package that runs: the version code that the messages'
 * minimum versions are checked against and the version name that requests carry as the client
 * version.
 */
public class AppUtils {

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder.getContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int versionCode() {
        return getVersionCode();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getClientVersion() {
        return getVersionName();
    }
}
