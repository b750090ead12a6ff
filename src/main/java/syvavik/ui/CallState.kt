/*
 * Holds a call's mode, status and two flags; reset() restores all but mode.
 */
package syvavik.ui

class CallState {

    var mode: Int = 0   // 通话模式

    var status: Int = -1       // 通话状态

    var isConnected: Boolean = false

    var isRinging: Boolean = false

    // 重置
    fun reset() {
        status = -1
        isConnected = false
        isRinging = false
    }

    companion object
}
