package wishhouse

import cn.lannenia.peanut.bean.wishhouse.ObligingHearBeatSignalResBean

/**
 * A heartbeat signal was sent to a wish's replier: [result] is the server's answer to it; an
 * event without one is not valid.
 */
class HeartbeatEvent(val result: ObligingHearBeatSignalResBean?) {
    fun isValid(): Boolean = result != null
}
