/*
 * Resolves the app's distribution channel name and caches it in the static mChannelName. The
 * lookup order is the cached value, then the channel SDK, then ApkChannelReader. getUmengChannel
 * adds a manifest meta-data fallback. The is* checks compare the resolved name against fixed
 * strings and return false for a null context or any exception. setChannel lets callers override
 * the cache, and getVersionCode reads the installed package's version code.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;

/**
 * @Description:  渠道包
 */
public class ChannelUtils {
    public static final String CHANNEL_NAME = "zhwnlchannel";
    public static final String CHANNEL_VERSION_NAME = "zhwnlchannel_version";
    /**
     * Process-wide cache shared by all lookups. A null or empty value counts as not yet resolved,
     * so every call retries the sources until one of them returns text.
     */
    public static String mChannelName;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }

    /**
     * Returns the first non-empty result, checking the cache, then the SDK, then the APK reader.
     * defVal is returned but never stored, so a later call queries the sources again.
     */
    public static String getChannelOrDefault(Context context, String defVal) {
        if (!TextUtils.isEmpty(mChannelName)) {
            return mChannelName;
        }
        mChannelName = HumeSDK.getChannel(context);
        if (!TextUtils.isEmpty(mChannelName)) {
            return mChannelName;
        }

        mChannelName = ApkChannelReader.readChannel(context);
        if (!TextUtils.isEmpty(mChannelName)) {
            return mChannelName;
        }
        return defVal;
    }

    /**
     * Null, empty or whitespace-only input leaves the cache unchanged. Otherwise the stripped text
     * replaces it, so " oppo " is stored as "oppo".
     */
    public static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            channel = channel.strip();
            if (!TextUtils.isEmpty(channel)) {
                mChannelName = channel;
            }
        }
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data only when the normal lookup yields nothing, and
     * caches whatever it reads in mChannelName.
     */
    public static String getUmengChannel(Context context) {
        String channel = getChannelOrDefault(context, "");
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channel = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                mChannelName = channel;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return channel;
    }

    /**
     * Each is* check returns true only for an exact, case-sensitive match with its literal.
     */
    public static boolean isGooglePlay(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getChannelOrDefault(ct, "");
            return !TextUtils.isEmpty(channel) && channel.equals("GooglePlay");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the other checks, this one goes through getUmengChannel, so the manifest meta-data
     * fallback also applies here.
     */
    public static boolean isMcVirtual(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getUmengChannel(ct);
            return !TextUtils.isEmpty(channel) && channel.equals("mc_virtual");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXiaomi(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getChannelOrDefault(ct, "");
            return !TextUtils.isEmpty(channel) && channel.equals("xiaomi");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHuawei(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getChannelOrDefault(ct, "");
            return !TextUtils.isEmpty(channel) && channel.equals("huawei");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOppo(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getChannelOrDefault(ct, "");
            return !TextUtils.isEmpty(channel) && channel.equals("oppo");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVivo(Context ct) {
        if (ct == null) {
            return false;
        }
        try {
            String channel = getChannelOrDefault(ct, "");
            return !TextUtils.isEmpty(channel) && channel.equals("vivo");
        } catch (Exception e) {
            return false;
        }
    }
}
