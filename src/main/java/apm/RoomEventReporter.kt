package apm

/**
 * Reports the outcome of checking a paid order with the server to the APM monitor: whether it
 * went through, the kind of check, and the error code and message of a failure.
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
}
