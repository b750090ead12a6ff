/*
 * Builds a nested diagnostics report of device, app, user and runtime facts. collectDiagnostics
 * wraps each platform lookup in a lambda and hands them all to assembleReport. assembleReport runs
 * every lookup on its own under runCatching, so a failing source leaves only its own fields null.
 * The result always has the four sections device, app, user and runtime. The device id is read
 * only after privacy consent.
 */
package diagnose.export

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.StatFs
import app.chat.safe.AccountManager
import app.chat.safe.DeviceIdentifiers
import app.chat.safe.PrivacyConsent
import cn.lannenia.common.utils.DeviceRuntimeInfo
import cn.lannenia.peanut.util.ChannelUtils
import java.io.File

object DiagnoseMetadata {
    /**
     * The lookups are passed without being run, so each one executes inside assembleReport's
     * failure guard rather than here.
     */
    fun collectDiagnostics(context: Context, outputDirectory: File, userId: Long?): Map<String, Map<String, Any?>> =
        assembleReport(
            { deviceInfo() },
            { deviceId(context) },
            { appInfo(context) },
            { channel(context) },
            { userIdOrDefault(userId) },
            { networkType(context) },
            { memoryInfo(context) },
            { diskInfo(outputDirectory) },
        )

    fun assembleReport(
        device: () -> Map<String, Any?>,
        deviceId: () -> String?,
        app: () -> Map<String, Any?>,
        channel: () -> String?,
        user: () -> Long?,
        network: () -> String,
        memory: () -> Pair<Long, Long>,
        disk: () -> Pair<Long, Long>,
    ): Map<String, Map<String, Any?>> {
        // Each source is evaluated once, in this order. Any thrown exception becomes null, and the
        // keys read from that source below become null too, instead of the whole report failing.
        val deviceMetadata = runCatching(device).getOrNull()
        val deviceId = runCatching(deviceId).getOrNull()
        val appMetadata = runCatching(app).getOrNull()
        val channel = runCatching(channel).getOrNull()
        val userId = runCatching(user).getOrNull()
        val network = runCatching(network).getOrNull()
        val memory = runCatching(memory).getOrNull()
        val disk = runCatching(disk).getOrNull()

        // Every key is present even when its value is null. For example, if memory throws, both
        // memory keys map to null while the disk values are kept.
        return mapOf(
            "device" to mapOf(
                "brand" to deviceMetadata?.get("brand"),
                "model" to deviceMetadata?.get("model"),
                "os" to deviceMetadata?.get("os"),
                "version" to deviceMetadata?.get("version"),
                "deviceId" to deviceId,
            ),
            "app" to mapOf(
                "versionCode" to appMetadata?.get("versionCode"),
                "versionName" to appMetadata?.get("versionName"),
                "channel" to channel,
                "packageName" to appMetadata?.get("packageName"),
            ),
            "user" to mapOf("uid" to userId),
            "runtime" to mapOf(
                "networkType" to network,
                "availableMemoryBytes" to memory?.first,
                "totalMemoryBytes" to memory?.second,
                "availableDiskBytes" to disk?.first,
                "totalDiskBytes" to disk?.second,
            ),
        )
    }

    fun deviceInfo(): Map<String, Any?> = mapOf(
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "Android",
        "version" to Build.VERSION.RELEASE,
    )

    /** The device id is only read when [PrivacyConsent.agreed] is set; blank ids give null. */
    fun deviceId(context: Context): String? {
        // Without consent the identifier source is never queried and the method returns null.
        if (PrivacyConsent.agreed) {
            val id = DeviceIdentifiers.getDeviceId()
            // Blank ids, including whitespace-only ones, count as absent.
            if (!id.isBlank()) return id
        }
        return null
    }

    /**
     * The version code and name are fixed literals. Only the package name comes from the context.
     */
    fun appInfo(context: Context): Map<String, Any?> = mapOf(
        "versionCode" to 23900,
        "versionName" to "2.39.0",
        "packageName" to context.packageName,
    )

    /**
     * A blank channel becomes null, so the report never carries an empty channel string.
     */
    fun channel(context: Context): String? =
        ChannelUtils.getUmengChannel(context)?.takeIf { it.isNotBlank() }

    /**
     * An id passed in explicitly wins. Only a null id falls back to the account lookup.
     */
    fun userIdOrDefault(userId: Long?): Long? =
        userId ?: AccountManager.getUid4()

    fun networkType(context: Context): String =
        DeviceRuntimeInfo.getNetworkInfo(context).type

    fun memoryInfo(context: Context): Pair<Long, Long> {
        // If the service is not an ActivityManager the cast throws, and assembleReport then
        // records null for both memory fields.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // The first value is available memory and the second is total memory, the order in which
        // assembleReport reads the pair.
        return memoryInfo.availMem to memoryInfo.totalMem
    }

    /** Returns available and total disk space in bytes of the file system holding [file]. */
    fun diskInfo(file: File): Pair<Long, Long> {
        // If StatFs fails for this path, both disk fields in the report become null.
        val stat = StatFs(file.absolutePath)
        return stat.availableBytes to stat.totalBytes
    }
}
