/*
 * Measures and clears the app's cache and keeps a persisted SetCache record of the last measured
 * size and times. computeCacheSize gathers the internal and external cache directories into
 * non-overlapping canonical roots with addCacheRoot, sums them with sizeOf and adds the offline
 * cache size reported by OfflineCacheCleaner. refreshCacheState stores that figure in megabytes
 * along with CACHE_VERSION, and loadCacheState zeroes the stored size and time when the stored
 * version differs.
 */
package cn.lannenia.peanut.module.user;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.bean.SetCache;

import app.util.AppContextHolder;
import app.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.h5.offline.OfflineCacheCleaner;
import app.webview.WebViewUtils;

public class CacheManager {
    public static final String KEY_LAST_CACHE_TIME = "last_cache_time";
    /**
     * Key for the version written with each refresh; loadCacheState compares it with
     * CACHE_VERSION.
     */
    public static final String KEY_LAST_CACHE_TIME_VERSION = "last_cache_time_version";
    public static final int CACHE_VERSION = 3;

    // Keeps only the outermost roots so nested directories are not counted twice
    public static void addCacheRoot(List<File> list, File file) {
        try {
            if (file == null) {
                return;
            }
            File canonicalFile = file.getCanonicalFile();
            String path = canonicalFile.getPath();
            Iterator<File> it = list.iterator();
            while (it.hasNext()) {
                String path2 = it.next().getPath();
                // Skips a path already covered, equal to a root or under one, e.g. /c/x/y when
                // /c/x is held; appending the separator keeps /c/xy from matching /c/x.
                if (path.equals(path2) || path.startsWith(path2 + File.separator)) {
                    return;
                }
            }
            // Walks backwards so removals do not shift indexes still to be visited, dropping any
            // root nested inside the new one before it is added.
            for (int size = list.size() - 1; size >= 0; size--) {
                if (list.get(size).getPath().startsWith(path + File.separator)) {
                    list.remove(size);
                }
            }
            list.add(canonicalFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cache root unavailable", e);
        }
    }

    /**
     * Divides twice by 1024, so 1,572,864 bytes gives 1.5; zero and negative counts give 0.
     */
    public static float bytesToMb(long bytes) {
        if (bytes <= 0) {
            return 0.0f;
        }
        return (((float) bytes) / 1024.0f) / 1024.0f;
    }

    public static long computeCacheSize(Context context) {
        ArrayList arrayList = new ArrayList();
        addCacheRoot(arrayList, context.getCacheDir());
        // addCacheRoot ignores null entries, which this array can hold for an unavailable volume.
        File[] externalCacheDirs = context.getExternalCacheDirs();
        if (externalCacheDirs != null) {
            for (File file : externalCacheDirs) {
                addCacheRoot(arrayList, file);
            }
        }
        long cacheSize = OfflineCacheCleaner.getCacheSize(context);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            cacheSize += sizeOf((File) it.next());
        }
        return cacheSize;
    }

    public static long sizeOf(File file) {
        if (file == null) {
            return 0L;
        }
        try {
            // An entry whose canonical path differs from its resolved location is a link and is rejected
            File parentFile = file.getAbsoluteFile().getParentFile();
            if ((parentFile == null ? file.getAbsoluteFile() : new File(parentFile.getCanonicalFile(), file.getName())).equals(file.getCanonicalFile())) {
                if (!file.exists()) {
                    return 0L;
                }
                if (file.isFile()) {
                    return Math.max(file.length(), 0L);
                }
                // Directories are summed recursively; a directory that cannot be listed throws
                // instead of counting as 0.
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    throw new IllegalStateException("Cache directory unavailable");
                }
                long total = 0;
                for (File child : listFiles) {
                    total += sizeOf(child);
                }
                return total;
            }
            return 0L;
        } catch (IOException e) {
            throw new IllegalStateException("Cache entry unavailable", e);
        }
    }

    /**
     * Clears WebView data and, when an app context is available, the offline cache, then records
     * the clear time; the stored size and version are left as they were.
     */
    public static void clearCache() {
        WebViewUtils.clearWebViewData();
        Context context = AppContextHolder.getContext();
        if (context != null) {
            OfflineCacheCleaner.clearCache(context);
        }
        SetCache loadCacheState = loadCacheState();
        loadCacheState.clearCacheTime = System.currentTimeMillis();
        SpUtils.putObject(KEY_LAST_CACHE_TIME, loadCacheState);
    }

    /**
     * Never returns null, since a fresh SetCache is used when nothing is stored. A stored version
     * other than 3 zeroes cacheValue and lastCacheTime but keeps clearCacheTime.
     */
    @NonNull
    public static SetCache loadCacheState() {
        SetCache setCache = SpUtils.getObject(KEY_LAST_CACHE_TIME, SetCache.class);
        if (setCache == null) {
            setCache = new SetCache();
        }
        if (SpUtils.getInt(KEY_LAST_CACHE_TIME_VERSION) != CACHE_VERSION) {
            setCache.cacheValue = 0.0f;
            setCache.lastCacheTime = 0L;
        }
        return setCache;
    }

    /**
     * Measures through the application context, saves the size in megabytes with the current time,
     * then writes CACHE_VERSION so later loads keep these values.
     */
    @NonNull
    public static SetCache refreshCacheState(Context context) {
        SetCache loadCacheState = loadCacheState();
        loadCacheState.cacheValue = bytesToMb(computeCacheSize(context.getApplicationContext()));
        loadCacheState.lastCacheTime = System.currentTimeMillis();
        SpUtils.putObject(KEY_LAST_CACHE_TIME, loadCacheState);
        SpUtils.putInt(KEY_LAST_CACHE_TIME_VERSION, CACHE_VERSION);
        return loadCacheState;
    }
}
