package app.report

import app.util.Logger3

/**
 * Records why binding a phone failed: the phone, the code entered and the server's answer.
 */
object BindPhoneReporter {
    private const val TAG = "BindPhoneReporter"

    @JvmStatic
    fun reportFailure(phone: String?, code: String?, errorCode: Int?, message: String?) {
        Logger3.error(TAG, "bind phone failed: phone=$phone, code=$code, errorCode=$errorCode, message=$message")
    }
}
