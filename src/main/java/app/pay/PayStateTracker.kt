package app.pay

/**
 * The outcome of the last payment the user made, as the order reports tell it.
 */
object PayStateTracker {

    const val STATE_NONE = 0
    const val STATE_SUCCESS = 1
    const val STATE_FAIL = 2
    const val STATE_CANCEL = 3

    @JvmStatic
    var lastState: Int = STATE_NONE
        private set

    @JvmStatic
    fun onPaySuccess() {
        lastState = STATE_SUCCESS
    }

    @JvmStatic
    fun onPayFail() {
        lastState = STATE_FAIL
    }

    @JvmStatic
    fun onPayCancel() {
        lastState = STATE_CANCEL
    }
}
