/*
 * Holds one user's RTC room state: room and channel names, token, uid, mic flag, a role code, and
 * identity and seat tags. The companion lists the allowed values, and the defaults describe an
 * audience member who is off seat.
 */
package app.rtc2

data class AgoraChannelInfo(
    var rtcRoomID: String = "",
    var channelName: String = "",
    var token: String = "",
    var uid: Long = 0L,
    var openMic: Boolean = false,
    var clientRoleType: Int = ROLE_AUDIENCE,
    var identityTag: String = AUDIENCE_TAG,
    var seatStateTag: String = OFF_SEAT_TAG,
) {
    companion object {
        const val ROLE_BROADCASTER = 1
        const val ROLE_AUDIENCE = 2

        const val ANCHOR_TAG = "ANCHOR"
        const val MANAGER_TAG = "MANAGER"
        const val AUTO_JOIN_RTC_TAG = "AUTO_JOIN_RTC"
        const val AUDIENCE_TAG = "AUDIENCE"
        const val ON_SEAT_USER_TAG = "ON_SEAT_USER"
        const val OFF_SEAT_TAG = "OFF_SEAT"
        const val ON_SEAT_TAG = "ON_SEAT"
    }
}
