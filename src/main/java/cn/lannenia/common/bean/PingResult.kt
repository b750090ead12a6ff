/*
 * Carries the outcome of pinging one host, with timing fields at -1 and packet loss at 100 until a
 * successful result fills them.
 */
package cn.lannenia.common.bean

data class PingResult(
    val host: String,
    var success: Boolean = false,
    var avgTime: Float = -1f,
    var minTime: Float = -1f,
    var maxTime: Float = -1f,
    var packetLoss: Int = 100
) {
    override fun toString(): String = if (success) {
        "Ping $host: avg=${"".format(avgTime)}ms, min=${"".format(minTime)}ms, max=${"".format(maxTime)}ms, loss=$packetLoss"
    } else {
        "Ping $host: failed"
    }
}
