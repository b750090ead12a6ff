/*
 * Samples Android device and process runtime state (memory, CPU, threads, battery, storage,
 * display, network and load) from system services, the sticky battery broadcast, StatFs and /proc
 * and /sys files, and packs each sample into an immutable data class. assessVideoPlaybackReadiness
 * re-samples memory, CPU, battery and storage, checks them and the CPU temperature against fixed
 * thresholds, and returns pass flags with warning text. The report methods call the collectors one
 * after another: two serialize the result with Gson and one renders plain text. The only shared
 * state is the previous /proc/stat sample in lastCpuTime and lastIdleTime, so each CPU usage
 * figure depends on when the collector last ran.
 */
package cn.lannenia.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile

object DeviceRuntimeInfo {

    /**
     * Every size is in whole MiB, because the byte values are divided by 1048576 with integer
     * division. usagePercent runs from 0 to 100, and threshold is the system's low-memory level
     * converted the same way.
     */
    data class MemoryInfo(
        val totalMemoryMB: Long,
        val availableMemoryMB: Long,
        val usedMemoryMB: Long,
        val usagePercent: Float,
        val lowMemory: Boolean,
        val threshold: Long
    )

    /**
     * All values are MiB as Float. They come from per-process debug memory stats in KiB, or from
     * the runtime heap in bytes when those stats are missing.
     */
    data class AppMemoryInfo(
        val javaHeapMB: Float,
        val nativeHeapMB: Float,
        val codeMB: Float,
        val stackMB: Float,
        val graphicsMB: Float,
        val totalPssMB: Float
    )

    /**
     * frequencies and maxFrequencies hold one entry per core in the sysfs cpufreq unit, kHz, with
     * 0 where the file is missing or unparsable. overallUsagePercent is -1 when no delta could be
     * computed, and cpuTemperature is null when no sensor file gave a number.
     */
    data class CpuInfo(
        val overallUsagePercent: Float,
        val coreCount: Int,
        val frequencies: List<Long>,
        val maxFrequencies: List<Long>,
        val cpuTemperature: Float?
    )

    /**
     * threadNames is null unless names were requested. It can hold fewer entries than
     * processThreadCount because unreadable names are skipped.
     */
    data class ThreadInfo(
        val processThreadCount: Int,
        val activeThreadCount: Int,
        val threadNames: List<String>?
    )

    /**
     * level is a percentage, or -1 when no battery broadcast is available. temperature is in °C
     * and voltage in volts.
     */
    data class BatteryInfo(
        val level: Int,
        val isCharging: Boolean,
        val chargingType: String,
        val temperature: Float,
        val voltage: Float,
        val health: String,
        val isPowerSaveMode: Boolean
    )

    /**
     * GB values use 1024³ bytes. The external fields are null when external storage is not mounted
     * or StatFs fails on it, and cacheAvailableMB is in whole MiB.
     */
    data class StorageInfo(
        val totalInternalGB: Float,
        val availableInternalGB: Float,
        val totalExternalGB: Float?,
        val availableExternalGB: Float?,
        val cacheAvailableMB: Long
    )

    data class DisplayInfo(
        val widthPixels: Int,
        val heightPixels: Int,
        val densityDpi: Int,
        val refreshRate: Float,
        val supportedRefreshRates: List<Float>?
    )

    data class NetworkInfo(
        val isConnected: Boolean,
        val type: String,
        val isMetered: Boolean
    )

    /**
     * The load fields are -1 when /proc/loadavg can't be read or parsed. runningProcesses is the
     * running count from its fourth field, or 0 when that field is missing or unparsable.
     */
    data class SystemLoadInfo(
        val load1min: Float,
        val load5min: Float,
        val load15min: Float,
        val uptimeSeconds: Long,
        val runningProcesses: Int
    )

    /**
     * warnings can hold a power-save notice even when overallReady is true, because power-save
     * mode doesn't enter any of the flags.
     */
    data class VideoPlaybackReadiness(
        val memoryOk: Boolean,
        val cpuOk: Boolean,
        val batteryOk: Boolean,
        val storageOk: Boolean,
        val thermalOk: Boolean,
        val overallReady: Boolean,
        val warnings: List<String>
    )

    data class FullReport(
        val memory: MemoryInfo,
        val appMemory: AppMemoryInfo,
        val cpu: CpuInfo,
        val threads: ThreadInfo,
        val battery: BatteryInfo,
        val storage: StorageInfo,
        val display: DisplayInfo,
        val network: NetworkInfo,
        val systemLoad: SystemLoadInfo,
        val playbackReadiness: VideoPlaybackReadiness,
        val timestamp: Long
    )

    /**
     * Omits the CPU, battery, display, network and load sections, but playbackReadiness still
     * samples CPU and battery internally.
     */
    data class EfficientReport(
        val memory: MemoryInfo,
        val appMemory: AppMemoryInfo,
        val threads: ThreadInfo,
        val storage: StorageInfo,
        val playbackReadiness: VideoPlaybackReadiness
    )

    fun getMemoryInfo(context: Context): MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Integer division truncates to whole MiB: 8,000,000,000 bytes gives 7629 MiB.
        val totalMB = memoryInfo.totalMem / 1048576L
        val availableMB = memoryInfo.availMem / 1048576L
        val usedMB = totalMB - availableMB
        // With 3000 MiB used of 7629 MiB this gives about 39.3 percent. A total of 0 would give
        // NaN from the float division.
        val usagePercent = (usedMB.toFloat() / totalMB.toFloat()) * 100f

        return MemoryInfo(
            totalMemoryMB = totalMB,
            availableMemoryMB = availableMB,
            usedMemoryMB = usedMB,
            usagePercent = usagePercent,
            lowMemory = memoryInfo.lowMemory,
            threshold = memoryInfo.threshold / 1048576L
        )
    }

    fun getAppMemoryInfo(context: Context): AppMemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only this process's pid is queried, so the array holds at most one entry.
        val memoryInfoArray =
            activityManager.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))

        if (memoryInfoArray.isEmpty()) {
            // The fallback converts the runtime's used Java heap and the native heap size from
            // bytes to MiB and leaves the remaining fields at zero.
            return AppMemoryInfo(
                javaHeapMB = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576f,
                nativeHeapMB = android.os.Debug.getNativeHeapSize() / 1048576f,
                codeMB = 0f,
                stackMB = 0f,
                graphicsMB = 0f,
                totalPssMB = 0f
            )
        }

        val memInfo = memoryInfoArray[0]
        // Counts only private dirty pages of the Java heap, not shared or clean ones.
        val javaHeap = memInfo.dalvikPrivateDirty
        // Debug memory fields are in KiB, so dividing by 1024 yields MiB: a totalPss of 153600
        // gives 150.0. A missing or non-numeric memory stat becomes 0.
        return AppMemoryInfo(
            javaHeapMB = javaHeap / 1024f,
            nativeHeapMB = memInfo.nativePrivateDirty / 1024f,
            codeMB = (memInfo.getMemoryStat("summary.code")?.toFloatOrNull() ?: 0f) / 1024f,
            stackMB = (memInfo.getMemoryStat("summary.stack")?.toFloatOrNull() ?: 0f) / 1024f,
            graphicsMB = (memInfo.getMemoryStat("summary.graphics")?.toFloatOrNull() ?: 0f) / 1024f,
            totalPssMB = memInfo.totalPss / 1024f
        )
    }

    fun getCpuInfo(): CpuInfo {
        val cores = Runtime.getRuntime().availableProcessors()
        val freqs = mutableListOf<Long>()
        val maxFreqs = mutableListOf<Long>()

        // Core indices 0 to cores-1 map to the cpuN sysfs directories. A core whose files are
        // missing, such as one that is offline, reads as 0.
        for (i in 0 until cores) {
            freqs.add(readCpuFrequency(i))
            maxFreqs.add(readMaxCpuFrequency(i))
        }

        return CpuInfo(
            overallUsagePercent = calculateCpuUsage(),
            coreCount = cores,
            frequencies = freqs,
            maxFrequencies = maxFreqs,
            cpuTemperature = readCpuTemperature()
        )
    }

    fun getThreadInfo(includeNames: Boolean = false): ThreadInfo {
        // Each entry under /proc/<pid>/task is one kernel thread of this process, native threads
        // included, and its comm file holds the thread name.
        val taskDir = File("/proc/${android.os.Process.myPid()}/task")
        val threadNames = if (includeNames) mutableListOf<String>() else null
        var count = 0

        if (taskDir.exists() && taskDir.isDirectory) {
            val tasks = taskDir.listFiles()
            // listFiles returns null when the directory can't be listed, which leaves the count at
            // 0.
            count = tasks?.size ?: 0

            if (includeNames && tasks != null) {
                for (task in tasks) {
                    try {
                        val commFile = File(task, "comm")
                        if (commFile.exists()) {
                            threadNames?.add(commFile.readText().trim())
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        if (count == 0) {
            // Falls back to Thread.activeCount, which only estimates the Java threads in the
            // calling thread's group.
            count = Thread.activeCount()
        }

        return ThreadInfo(
            processThreadCount = count,
            activeThreadCount = Thread.activeCount(),
            threadNames = threadNames
        )
    }

    fun getBatteryInfo(context: Context): BatteryInfo {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for this sticky action registers nothing and only returns
        // the last battery broadcast, which may be null.
        val batteryIntent = context.registerReceiver(null, intentFilter)

        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // Integer math scales the level to a percentage: level 45 with scale 50 gives 90, and a
        // missing intent gives -1 * 100 / 100 = -1.
        val batteryPercent = (level * 100 / scale)

        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery counts as charging, whether or not a charger is plugged in.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL

        val plugged = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        // Any plugged value other than the three single sources, including -1 from a missing
        // intent, is reported as "None".
        val chargingType = when (plugged) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AC"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Wireless"
            else -> "None"
        }

        // The extra is in tenths of a degree Celsius, so 325 becomes 32.5. A missing intent gives
        // 0.
        val temperature =
            (batteryIntent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f
        // The extra is in millivolts, so 4200 becomes 4.2 volts.
        val voltage = (batteryIntent?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0) / 1000f

        val health = batteryIntent?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1
        // Health codes not listed here, such as unspecified or failure, map to "Unknown".
        val healthString = when (health) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
            BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
            BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
            else -> "Unknown"
        }

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isPowerSave = powerManager.isPowerSaveMode

        return BatteryInfo(
            level = batteryPercent,
            isCharging = isCharging,
            chargingType = chargingType,
            temperature = temperature,
            voltage = voltage,
            health = healthString,
            isPowerSaveMode = isPowerSave
        )
    }

    fun getStorageInfo(context: Context): StorageInfo {
        val internalPath = Environment.getDataDirectory()
        val internalStat = StatFs(internalPath.path)
        // Byte totals are block size times block count, computed as Long so large volumes don't
        // overflow.
        val totalInternal = internalStat.blockSizeLong * internalStat.blockCountLong
        val availableInternal = internalStat.blockSizeLong * internalStat.availableBlocksLong

        var totalExternal: Long? = null
        var availableExternal: Long? = null
        // The external volume is only queried while it is mounted, and its fields otherwise stay
        // null.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalPath = Environment.getExternalStorageDirectory()
            try {
                val externalStat = StatFs(externalPath.path)
                totalExternal = externalStat.blockSizeLong * externalStat.blockCountLong
                availableExternal = externalStat.blockSizeLong * externalStat.availableBlocksLong
            } catch (e: Exception) {
            }
        }

        val cacheDir = context.cacheDir
        val cacheStat = StatFs(cacheDir.path)
        // Counts the blocks available to the app on the cache volume, converted to whole MiB.
        val cacheAvailable = cacheStat.blockSizeLong * cacheStat.availableBlocksLong / 1048576L

        return StorageInfo(
            totalInternalGB = totalInternal / (1024f * 1024f * 1024f),
            availableInternalGB = availableInternal / (1024f * 1024f * 1024f),
            totalExternalGB = if (totalExternal != null) totalExternal / (1024f * 1024f * 1024f) else null,
            availableExternalGB = if (availableExternal != null) availableExternal / (1024f * 1024f * 1024f) else null,
            cacheAvailableMB = cacheAvailable
        )
    }

    fun getDisplayInfo(context: Context): DisplayInfo {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // getRealMetrics reports the full physical display size, including areas taken by system
        // bars.
        display.getRealMetrics(metrics)

        return DisplayInfo(
            widthPixels = metrics.widthPixels,
            heightPixels = metrics.heightPixels,
            densityDpi = metrics.densityDpi,
            refreshRate = display.refreshRate,
            supportedRefreshRates = display.supportedModes.map { it.refreshRate }.distinct()
        )
    }

    fun getNetworkInfo(context: Context): NetworkInfo {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities =
            network?.let { connectivityManager.getNetworkCapabilities(it) }

        // "Connected" only means the active network has capabilities, not that it has validated
        // internet access.
        val isConnected = capabilities != null
        // Branch order decides the label, so a network with both Wi-Fi and cellular transports
        // reports "WiFi".
        val networkType = when {
            capabilities == null -> "None"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Unknown"
        }

        // Read from the manager directly, so it gives the system's answer even when capabilities
        // are null.
        val isMetered = connectivityManager.isActiveNetworkMetered

        return NetworkInfo(
            isConnected = isConnected,
            type = networkType,
            isMetered = isMetered
        )
    }

    fun getSystemLoadInfo(context: Context): SystemLoadInfo {
        var load1 = -1f
        var load5 = -1f
        var load15 = -1f
        var processes = 0

        try {
            val reader = BufferedReader(FileReader("/proc/loadavg"))
            // /proc/loadavg is one line such as "0.52 0.58 0.59 2/1234 5678".
            val loadLine = reader.readLine()
            reader.close()

            val loadParts = loadLine.split("\\s+".toRegex())
            if (loadParts.size >= 3) {
                load1 = loadParts[0].toFloatOrNull() ?: -1f
                load5 = loadParts[1].toFloatOrNull() ?: -1f
                load15 = loadParts[2].toFloatOrNull() ?: -1f
            }

            // The fourth field is "running/total"
            if (loadParts.size >= 4) {
                // "2/1234" splits into running and total, and the first part, 2, is kept.
                val procParts = loadParts[3].split("/")
                if (procParts.isNotEmpty()) {
                    processes = procParts[0].toIntOrNull() ?: 0
                }
            }
        } catch (e: Exception) {
        }

        // elapsedRealtime includes time spent in deep sleep, and the integer division truncates it
        // to whole seconds.
        val uptime = android.os.SystemClock.elapsedRealtime() / 1000

        return SystemLoadInfo(
            load1min = load1,
            load5min = load5,
            load15min = load15,
            uptimeSeconds = uptime,
            runningProcesses = processes
        )
    }

    fun assessVideoPlaybackReadiness(context: Context): VideoPlaybackReadiness {
        val warnings = mutableListOf<String>()

        val memInfo = getMemoryInfo(context)
        // Both conditions must hold: the system must not flag low memory and more than 200 MiB
        // must be free (exactly 200 fails).
        val memoryOk = !memInfo.lowMemory && memInfo.availableMemoryMB > 200

        if (!memoryOk) {
            warnings.add("Low memory: ${memInfo.availableMemoryMB}MB available")
        }

        val cpuInfo = getCpuInfo()
        // A usage of -1, the value when no baseline exists yet, is below 80 and so counts as OK.
        val cpuOk = cpuInfo.overallUsagePercent < 80f

        if (!cpuOk) {
            warnings.add("High CPU usage: ${String.format("%.1f", cpuInfo.overallUsagePercent)}%")
        }

        val batteryInfo = getBatteryInfo(context)
        // A level above 5 passes, and so does any charging state. A level of -1 from a missing
        // broadcast fails unless charging.
        val batteryOk = batteryInfo.level > 5 || batteryInfo.isCharging

        if (!batteryOk) {
            warnings.add("Critical battery level: ${batteryInfo.level}%")
        }

        // The power-save warning is informational and doesn't affect overallReady.
        if (batteryInfo.isPowerSaveMode) {
            warnings.add("Power save mode enabled - may limit performance")
        }

        val storageInfo = getStorageInfo(context)
        // More than 100 MiB free in the cache directory's volume is required.
        val storageOk = storageInfo.cacheAvailableMB > 100

        if (!storageOk) {
            warnings.add("Low cache storage: ${storageInfo.cacheAvailableMB}MB available")
        }

        // An unknown temperature counts as OK, and 70 °C or more fails.
        val thermalOk = cpuInfo.cpuTemperature?.let { it < 70f } ?: true
        if (!thermalOk) {
            warnings.add("High CPU temperature: ${cpuInfo.cpuTemperature}°C - may throttle")
        }

        val overallReady = memoryOk && cpuOk && batteryOk && storageOk && thermalOk

        return VideoPlaybackReadiness(
            memoryOk = memoryOk,
            cpuOk = cpuOk,
            batteryOk = batteryOk,
            storageOk = storageOk,
            thermalOk = thermalOk,
            overallReady = overallReady,
            warnings = warnings
        )
    }

    fun getFullReport(context: Context): String {
        // Gson names the JSON keys after the data class properties.
        return Gson().toJson(getFullReportData(context))
    }

    fun getEfficientReport(context: Context): String {
        val report = EfficientReport(
            memory = getMemoryInfo(context),
            appMemory = getAppMemoryInfo(context),
            threads = getThreadInfo(false),
            storage = getStorageInfo(context),
            playbackReadiness = assessVideoPlaybackReadiness(context)
        )
        return Gson().toJson(report)
    }

    fun getFormattedReport(context: Context): String {
        val report = getFullReportData(context)
        return buildString {
            appendLine("========== Device Runtime Report ==========")
            // SimpleDateFormat formats in the device's default time zone, and the US locale keeps
            // digits and separators fixed.
            appendLine("Timestamp: ${
                java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    java.util.Locale.US
                ).format(java.util.Date(report.timestamp))
            }")
            appendLine()

            appendLine("--- Memory ---")
            appendLine("Total: ${report.memory.totalMemoryMB}MB")
            appendLine("Available: ${report.memory.availableMemoryMB}MB")
            // String.format without a locale uses the default locale, so the decimal separator can
            // be a comma on some devices.
            appendLine("Used: ${report.memory.usedMemoryMB}MB (${
                String.format(
                    "%.1f",
                    report.memory.usagePercent
                )
            }%)")
            appendLine("Low Memory: ${report.memory.lowMemory}")
            appendLine()

            appendLine("--- App Memory ---")
            appendLine("Total PSS: ${String.format("%.1f", report.appMemory.totalPssMB)}MB")
            appendLine("Java Heap: ${String.format("%.1f", report.appMemory.javaHeapMB)}MB")
            appendLine("Native Heap: ${String.format("%.1f", report.appMemory.nativeHeapMB)}MB")
            appendLine()

            appendLine("--- CPU ---")
            appendLine("Cores: ${report.cpu.coreCount}")
            // Negative usage means no delta was available on this sample, and it prints as "N/A".
            appendLine("Usage: ${
                if (report.cpu.overallUsagePercent >= 0) String.format(
                    "%.1f",
                    report.cpu.overallUsagePercent
                ) + "%" else "N/A"
            }")
            appendLine("Temperature: ${
                report.cpu.cpuTemperature?.let {
                    String.format("%.1f", it) + "°C"
                } ?: "N/A"
            }")
            appendLine()

            appendLine("--- Threads ---")
            appendLine("Process Threads: ${report.threads.processThreadCount}")
            appendLine("Active Threads: ${report.threads.activeThreadCount}")
            appendLine()

            appendLine("--- Battery ---")
            appendLine("Level: ${report.battery.level}%")
            appendLine("Charging: ${report.battery.isCharging} (${report.battery.chargingType})")
            appendLine("Temperature: ${String.format("%.1f", report.battery.temperature)}°C")
            appendLine("Power Save: ${report.battery.isPowerSaveMode}")
            appendLine()

            appendLine("--- Storage ---")
            appendLine(
                "Internal: ${
                    String.format(
                        "%.1f",
                        report.storage.availableInternalGB
                    )
                }GB / ${String.format("%.1f", report.storage.totalInternalGB)}GB available"
            )
            appendLine("Cache: ${report.storage.cacheAvailableMB}MB available")
            appendLine()

            appendLine("--- Display ---")
            appendLine("Resolution: ${report.display.widthPixels}x${report.display.heightPixels}")
            appendLine("Refresh Rate: ${String.format("%.0f", report.display.refreshRate)}Hz")
            appendLine()

            appendLine("--- Network ---")
            appendLine("Connected: ${report.network.isConnected}")
            appendLine("Type: ${report.network.type}")
            appendLine("Metered: ${report.network.isMetered}")
            appendLine()

            appendLine("--- System Load ---")
            appendLine(
                "Load Avg: ${String.format("%.2f", report.systemLoad.load1min)} / ${
                    String.format(
                        "%.2f",
                        report.systemLoad.load5min
                    )
                } / ${String.format("%.2f", report.systemLoad.load15min)}"
            )
            // Whole hours, then the leftover minutes: 7384 seconds prints as "2h 3m".
            appendLine(
                "Uptime: ${report.systemLoad.uptimeSeconds / 3600}h ${
                    (report.systemLoad.uptimeSeconds % 3600) / 60
                }m"
            )
            appendLine()

            appendLine("--- Video Playback Readiness ---")
            appendLine("Overall Ready: ${report.playbackReadiness.overallReady}")
            // The Warnings header is only printed when there is at least one warning.
            if (report.playbackReadiness.warnings.isNotEmpty()) {
                appendLine("Warnings:")
                for (warning in report.playbackReadiness.warnings) {
                    appendLine("  - $warning")
                }
            }
            appendLine("=============================================")
        }
    }

    private fun getFullReportData(context: Context): FullReport {
        // getCpuInfo runs before assessVideoPlaybackReadiness, which samples the CPU again, so the
        // readiness check measures usage over the short interval between the two calls.
        return FullReport(
            memory = getMemoryInfo(context),
            appMemory = getAppMemoryInfo(context),
            cpu = getCpuInfo(),
            threads = getThreadInfo(false),
            battery = getBatteryInfo(context),
            storage = getStorageInfo(context),
            display = getDisplayInfo(context),
            network = getNetworkInfo(context),
            systemLoad = getSystemLoadInfo(context),
            playbackReadiness = assessVideoPlaybackReadiness(context),
            timestamp = System.currentTimeMillis()
        )
    }

    private fun readCpuFrequency(coreIndex: Int): Long {
        return try {
            // scaling_cur_freq holds the current frequency in kHz. A missing file or unparsable
            // text gives 0.
            val freqFile = File("/sys/devices/system/cpu/cpu$coreIndex/cpufreq/scaling_cur_freq")
            if (freqFile.exists()) {
                freqFile.readText().trim().toLongOrNull() ?: 0L
            } else 0L
        } catch (e: Exception) {
            0L
        }
    }

    private fun readMaxCpuFrequency(coreIndex: Int): Long {
        return try {
            // cpuinfo_max_freq is the hardware maximum in kHz, and it falls back to 0 in the same
            // way.
            val freqFile = File("/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_max_freq")
            if (freqFile.exists()) {
                freqFile.readText().trim().toLongOrNull() ?: 0L
            } else 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Cumulative jiffy totals from the previous /proc/stat read. A lastCpuTime of 0 means no
     * baseline exists yet.
     */
    private var lastCpuTime: Long = 0
    private var lastIdleTime: Long = 0

    // Usage is measured against the previous sample; the first call only records the baseline and returns -1.
    private fun calculateCpuUsage(): Float {
        return try {
            val reader = RandomAccessFile("/proc/stat", "r")
            // The first line of /proc/stat is the aggregate "cpu" row, and index 0 of the split is
            // that label. Splitting on \s+ absorbs the double space after it.
            val statLine = reader.readLine()
            reader.close()

            val cpuValues = statLine.split("\\s+".toRegex())
            if (cpuValues.size >= 5) {
                val user = cpuValues[1].toLongOrNull() ?: 0L
                val nice = cpuValues[2].toLongOrNull() ?: 0L
                val system = cpuValues[3].toLongOrNull() ?: 0L
                val idle = cpuValues[4].toLongOrNull() ?: 0L
                // Older kernels may omit trailing columns, so missing ones count as 0. Later
                // columns, such as steal, are not summed.
                val iowait = if (cpuValues.size > 5) cpuValues[5].toLongOrNull() ?: 0L else 0L
                val irq = if (cpuValues.size > 6) cpuValues[6].toLongOrNull() ?: 0L else 0L
                val softirq = if (cpuValues.size > 7) cpuValues[7].toLongOrNull() ?: 0L else 0L

                val totalTime = user + nice + system + idle + iowait + irq + softirq
                // iowait counts as idle, so time spent waiting on I/O doesn't raise the usage
                // figure.
                val idleTime = idle + iowait

                if (lastCpuTime > 0) {
                    val totalDelta = totalTime - lastCpuTime
                    val idleDelta = idleTime - lastIdleTime

                    if (totalDelta > 0) {
                        // With 400 total ticks and 300 idle ticks since the last sample, usage is
                        // (400 - 300) / 400 = 25 percent.
                        val usage =
                            ((totalDelta - idleDelta).toFloat() / totalDelta.toFloat()) * 100f
                        lastCpuTime = totalTime
                        lastIdleTime = idleTime
                        return usage.coerceIn(0f, 100f)
                    }
                }

                // Reached on the first call or when no ticks have elapsed: the baseline is stored
                // and -1 is returned.
                lastCpuTime = totalTime
                lastIdleTime = idleTime
            }
            -1f
        } catch (e: Exception) {
            -1f
        }
    }

    private fun readCpuTemperature(): Float? {
        // Paths are tried in order, and the first one holding a number wins.
        val tempFiles = listOf(
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/hwmon/hwmon0/temp1_input"
        )

        for (path in tempFiles) {
            try {
                val file = File(path)
                if (file.exists()) {
                    val temp = file.readText().trim().toFloatOrNull()
                    // Values above 1000 are in millidegrees
                    if (temp != null && temp > 1000) {
                        // 45000 becomes 45.0. Values of 1000 or less are returned unchanged as
                        // degrees.
                        return temp / 1000f
                    } else if (temp != null) {
                        return temp
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Null means no listed file existed or held a number.
        return null
    }
}
