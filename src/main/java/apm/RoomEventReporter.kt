package apm

/**
 * Reports the outcome of checking a paid order with the server to the APM monitor: whether it
 * went through, the kind of check, and the error code and message of a failure; how long a room's
 * gift animation took to load; and the device's hourly CPU and memory use.
 */
object RoomEventReporter {

    @JvmStatic
    fun reportCheckOrder(success: Boolean, checkKey: String?, errorCode: Int?, message: String?) {
        ApmInsightSdkMgr.reportEvent(
            "pay_check_order",
            mapOf(
                "success" to success.toString(),
                "check_key" to checkKey,
                "error_code" to errorCode?.toString(),
                "message" to message,
            ),
            emptyMap()
        )
    }

    /** The time a gift animation file took to load, in milliseconds, with the file it was. */
    @JvmStatic
    fun reportGiftAniDuration(durationMs: Long, fileName: String?) {
        ApmInsightSdkMgr.reportEvent(
            "gift_ani_duration",
            mapOf("file_name" to fileName),
            mapOf("duration" to durationMs.toDouble())
        )
    }

    /**
     * One hourly sample of the device: CPU use of the process (0 when it could not be sampled, as
     * hasCpuData tells), the device's used memory and the process's PSS in MB, the report hour and
     * whether the app was in the foreground.
     */
    @JvmStatic
    fun reportDevicePerformance(
        cpuUsagePercent: Int,
        usedMemoryMb: Int,
        processMemoryMb: Int,
        hour: Int,
        hasCpuData: Boolean,
        isForeground: Boolean,
    ) {
        ApmInsightSdkMgr.reportEvent(
            "device_performance",
            mapOf(
                "hour" to hour.toString(),
                "has_cpu_data" to hasCpuData.toString(),
                "foreground" to isForeground.toString(),
            ),
            mapOf(
                "cpu_usage" to cpuUsagePercent.toDouble(),
                "used_memory_mb" to usedMemoryMb.toDouble(),
                "process_memory_mb" to processMemoryMb.toDouble(),
            )
        )
    }
}
