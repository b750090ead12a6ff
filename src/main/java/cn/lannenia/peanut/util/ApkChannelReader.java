package cn.lannenia.peanut.util;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel that a channel package carries in its APK: an empty entry named
 * META-INF/{@link ChannelUtils#CHANNEL_NAME}_&lt;channel&gt;. Null when the APK has none or
 * can't be read.
 */
public class ApkChannelReader {

    public static String readChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        String prefix = "META-INF/" + ChannelUtils.CHANNEL_NAME + "_";
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix) && name.length() > prefix.length()) {
                    return name.substring(prefix.length());
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
