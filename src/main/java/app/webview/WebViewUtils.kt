/*
 * Prepares the WebView environment for each app process and builds the user-agent tail that in-app
 * pages send. applyProcessDataSuffix gives each non-main process its own WebView data directory on
 * API 28+, while the main process instead starts a background sweep of old pid-named data
 * directories. Process names come from getProcessName and are cleaned by sanitizeProcessName.
 * getUserAgent takes one snapshot of server time and account identifiers, has buildUserAgent write
 * the semicolon-separated fields, lets UaSignUtil append a signature over that same snapshot, and
 * then closes the brace. clearWebViewData separately wipes cache files, cookies and web storage.
 */
package app.webview

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.annotation.RequiresApi
import app.chat.safe.AccountManager
import app.chat.safe.AnalyticsInfo
import app.chat.safe.DeviceIdentifiers
import app.locale.LocaleManager
import app.net.DebugFlags
import app.net.VpnDetector
import app.upload.ApiHosts
import app.util.AppContextHolder
import app.util.DensityUtils
import app.util.Logger2
import app.util.SystemUtils
import cn.lannenia.im.R
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import device.DeviceIdManager
import cn.lannenia.utils.ProcessUtils
import player.listener.LogUtil
import java.io.File
import java.net.URLEncoder

object WebViewUtils {

    const val TAG = "WebViewUtils_tag"

    /**
     * Any backFlag other than BACK_FLAG_ON is written as back_flag=0, so passing 2 gives the same
     * result as BACK_FLAG_OFF.
     */
    const val BACK_FLAG_OFF = 0

    const val BACK_FLAG_ON = 1

    /**
     * Matches every character outside letters, digits, underscore, colon, dot and hyphen;
     * sanitizeProcessName turns each match into an underscore.
     */
    private val INVALID_CHARS_PATTERN = Regex("[^A-Za-z0-9_:.-]")

    /**
     * The platform only accepts a data directory suffix before the first WebView is created in the
     * process, so this must run early. Without a context, below API 28, or when the process name
     * is unknown, it only logs and returns.
     */
    @JvmStatic
    fun applyProcessDataSuffix(context: Context?) {
        val appContext = context?.applicationContext ?: AppContextHolder.getContext() ?: run {
            Logger2.logVerbose(TAG, "WebView multi-process dir: no context, skip")
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.logVerbose(TAG, "WebView multi-process dir: skipped, API < 28")
            return
        }
        val process = getProcessName(appContext)
        if (process.isNullOrEmpty()) {
            Logger2.logVerbose(TAG, "WebView multi-process dir: unknown process name, skip suffix")
            return
        }
        val packageName = appContext.packageName
        // The main process keeps the default directory with no suffix, and only this branch
        // triggers the legacy cleanup.
        if (process == packageName) {
            Logger2.logVerbose(TAG, "WebView running in main process, no suffix needed")
            cleanLegacyDataDirsAsync(appContext)
            return
        }
        setDataDirectorySuffix(sanitizeProcessName(process))
    }

    /**
     * Deletes each child of the cache directory but keeps the directory itself. It then drops all
     * cookies, flushing so the removal is persisted, and clears web storage. Without an app
     * context it does nothing at all, including the cookie and storage steps.
     */
    @JvmStatic
    fun clearWebViewData() {
        val ac = AppContextHolder.getContext() ?: return
        val children = ac.cacheDir.listFiles()
        if (children != null) {
            for (child in children) {
                deleteRecursively(child)
            }
        }
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    @JvmStatic
    fun getUserAgent(context: Context? = null, isPartOf: Boolean = false): String {
        return getUserAgent(context, isPartOf, BACK_FLAG_OFF)
    }

    /**
     * Each account lookup is wrapped so that a throw or null yields an empty field instead of
     * failing the whole user agent.
     */
    @JvmStatic
    fun getUserAgent(context: Context?, isPartOf: Boolean, backFlag: Int): String {
        val ctx = context ?: AppContextHolder.getContext()
        val flag = if (backFlag == BACK_FLAG_ON) 1 else 0
        // Fall back to local time when the server time is unavailable
        val time = runCatching { ServerClock.snapshot() }
            .getOrElse { ServerClock.Snapshot(System.currentTimeMillis(), 0L) }
        val suid = runCatching { AccountManager.getSuid() ?: "" }.getOrDefault("")
        val authToken = runCatching { AccountManager.getAuthToken() ?: "" }.getOrDefault("")
        val deviceId = runCatching { DeviceIdentifiers.getDeviceId() }.getOrDefault("")
        // Server time is stored in whole seconds, so 12_345_678 ms becomes 12_345. Building one
        // snapshot means the fields written by buildUserAgent and the values passed to
        // appendSignature stay the same even if account state changes in between.
        val info = UaSignSnapshot(suid, authToken, deviceId, time.utcMillis / 1000L, time.generation)
        val builder = buildUserAgent(ctx!!, isPartOf, flag, info)
        UaSignUtil.appendSignature(builder, info)
        // The closing brace ends the "{" opened by " ssy={" in buildUserAgent, so the signature
        // must append before it. A partial builder returned after an exception is closed the same
        // way.
        return builder.append("}").toString()
    }

    /**
     * This is a plain substring test, so the host string also matches when it appears in a path or
     * query.
     */
    @JvmStatic
    fun isQiyuUrl(url: String?): Boolean {
        return url != null && url.contains("qiyukf.com")
    }

    /**
     * Returns a builder that opens with a leading space and an unclosed brace, with fields
     * separated by ";". The network type field appears only when an active network exists, so the
     * field count varies. Any exception stops appending and returns what was written so far.
     */
    private fun buildUserAgent(context: Context, isPartOf: Boolean, backFlag: Int, info: UaSignSnapshot): StringBuilder {
        val builder = StringBuilder(" ssy={demoapp;")
        try {
            builder.append("back_flag=$backFlag")
            builder.append(";")
            builder.append("V2.39.0;")
            builder.append(ChannelUtils.getChannel(context) + ";")
            builder.append(AnalyticsInfo.getDeviceInfo() + ";")
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    builder.append(activeNetworkInfo.typeName + ";")
                }
            }
            builder.append("libertyad;")
            builder.append("ebrowser;")
            builder.append("suid=" + info.suid + ";")
            builder.append("auth_token=" + info.authToken + ";")
            builder.append("device_id=" + info.deviceId + ";")
            builder.append("lon=" + AnalyticsInfo.getLongitude())
            builder.append(";")
            builder.append("lat=" + AnalyticsInfo.getLatitude())
            builder.append(";")
            builder.append("ad_code=" + AnalyticsInfo.getAdCode())
            builder.append(";")
            builder.append("app_key=YOUR_APP_KEY")
            builder.append(";")
            builder.append("city_code=" + AnalyticsInfo.getCityCode())
            builder.append(";")
            builder.append("ver_code=23900")
            builder.append(";")
            builder.append("app_type=cu")
            builder.append(";")
            builder.append("status_bar_h=" + DensityUtils.pxToDp(context, SystemUtils.getStatusBarHeight(context)))
            builder.append(";")
            builder.append("vs=" + (if (VpnDetector.detect(AppContextHolder.getContext()).isVpn) 1 else 0))
            builder.append(";")
            builder.append("language=" + LocaleManager.apiLanguageCode)
            builder.append(";")
            builder.append("overseas=" + (if (UiUtils.isOverseas(context)) 1 else 0))
            builder.append(";")
            builder.append("app_name=" + context.getString(R.string.app_name))
            builder.append(";")
            builder.append("up=ANDROID")
            builder.append(";")
            if (UiUtils.isOverseas(context)) {
                builder.append("server_url=" + URLEncoder.encode(upgradeToHttps(ApiHosts.getBaseUrl()).trimEnd('/'), "UTF-8"))
                builder.append(";")
                builder.append("df_id=" + DeviceIdManager.getDeviceId())
            }
            if (isPartOf) {
                builder.append(";")
                builder.append("partof=democorp")
            }
            return builder
        } catch (e: Exception) {
            e.printStackTrace()
            return builder
        }
    }

    /**
     * Runs the sweep on a new thread so that deleting directories doesn't block the caller.
     */
    private fun cleanLegacyDataDirsAsync(context: Context) {
        val dataDir = context.dataDir ?: return
        Thread {
            cleanLegacyPidDataDirs(context, dataDir)
        }.start()
    }

    /**
     * Only directories whose names pass matchesPidDirName are removed. The count covers every
     * matched directory that was passed to deleteRecursively, and any exception ends the sweep
     * with a log entry.
     */
    private fun cleanLegacyPidDataDirs(context: Context, dataDir: File) {
        try {
            val packageName = context.packageName
            val legacyDirs = dataDir.listFiles()
                ?.filter { it.isDirectory && matchesPidDirName(it.name, packageName) }
                .orEmpty()
            var deletedCount = 0
            legacyDirs.forEach { dir ->
                deleteRecursively(dir)
                deletedCount++
            }
            if (deletedCount > 0) {
                Logger2.logVerbose(TAG, "WebView cleaned $deletedCount legacy pid data dir(s): $legacyDirs")
            }
        } catch (e: Exception) {
            LogUtil.logError("WebView clean legacy pid data dirs failed: ", e.message, TAG)
        }
    }

    private fun upgradeToHttps(url: String): String {
        if (DebugFlags.isHttpsEnabled()) {
            return url.replace("http://", "https://")
        }
        return url
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory.
     * Failed deletions are ignored, and an unreadable directory (listFiles null) still gets one
     * delete attempt.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
        }
        file.delete()
    }

    // Matches app_webview_<package>_pid_<n> and app_webview_<package>:<process>_pid_<n>
    fun matchesPidDirName(dirName: String, packageName: String): Boolean {
        val suffixPattern = "(?:_pid_\\d+|:[A-Za-z0-9_.-]*_pid_\\d+)"
        return Regex("^app_webview_${Regex.escape(packageName)}$suffixPattern$").matches(dirName)
    }

    /**
     * Tries three sources in order and returns the first non-empty name: ProcessUtils, then
     * /proc/self/cmdline, then the running-process entry whose pid matches this process. It
     * returns null when all three fail.
     */
    private fun getProcessName(context: Context): String? {
        try {
            val name = ProcessUtils.getCurrentProcessName()
            if (!name.isNullOrEmpty()) return name
        } catch (e: Exception) {
            LogUtil.logError("ProcessUtils.getCurrentProcessName failed: ", e.message, TAG)
        }
        try {
            val cmd = decodeCmdline(File("/proc/self/cmdline").readBytes())
            if (cmd.isNotEmpty()) return cmd
        } catch (e: Exception) {
            LogUtil.logError("read /proc/self/cmdline failed: ", e.message, TAG)
        }
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes = am?.runningAppProcesses
            val pid = android.os.Process.myPid()
            processes?.firstOrNull { it.pid == pid }?.processName
        } catch (e: Throwable) {
            null
        }
    }

    // /proc/self/cmdline is NUL-separated; the first entry is the process name
    fun decodeCmdline(bytes: ByteArray): String {
        // For example, bytes "x.y:web\0\0" give "x.y:web", and an empty array gives "".
        return String(bytes, Charsets.UTF_8)
            .substringBefore('\u0000')
            .trim()
    }

    /**
     * Names such as "x.y:web" pass through unchanged, while "x.y:web view" becomes "x.y:web_view".
     */
    fun sanitizeProcessName(processName: String): String {
        return processName.replace(INVALID_CHARS_PATTERN, "_")
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun setDataDirectorySuffix(suffix: String) {
        // A failure from the platform, such as a suffix set too late, is logged, and WebView keeps
        // its default directory.
        try {
            WebView.setDataDirectorySuffix(suffix)
            Logger2.logVerbose(TAG, "WebView setDataDirectorySuffix: $suffix")
        } catch (e: Exception) {
            LogUtil.logError("Failed to set WebView data directory suffix: ", e.message, TAG)
        }
    }


}
