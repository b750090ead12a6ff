package report

import app.log.LogReporter

/**
 * A phone binding that the server refused, reported to the log with the server's error code and
 * message. The bind page leaves the number and the verification code empty, as the code is a live
 * credential.
 */
object LoginLogReporter {

    private const val MODULE = "login"

    @JvmStatic
    fun report(phone: String?, verifyCode: String?, errorCode: Int?, message: String?) {
        LogReporter.reportWithLevel(
            MODULE, "bind_phone_failed", LogReporter.LEVEL_ERROR,
            mapOf(
                "phone" to phone.orEmpty(),
                "code" to verifyCode.orEmpty(),
                "error_code" to (errorCode ?: 0),
                "msg" to message.orEmpty()
            )
        )
    }
}
