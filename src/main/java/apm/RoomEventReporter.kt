package apm

/**
 * Reports the outcome of checking a paid order with the server to the APM monitor: whether it
 * went through, the kind of check, and the error code and message of a failure; and how long a
 * room's gift animation took to load.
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
}
