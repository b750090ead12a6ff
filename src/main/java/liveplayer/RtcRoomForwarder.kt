/*
 * Extends BytedanceRTCLive to forward the local stream into another room once several conditions
 * have been met. Callbacks set the flags one at a time. onStreamAdded marks the room as joined,
 * onStreamUpdated stores the token, and on1v1Message stores the target room and marks the stream
 * ready. Each of these, and setPublishEnabled(true), calls startForwarding, which starts only when
 * every flag holds. onLeave stops forwarding; leaveRoom, destroy, reset and
 * setPublishEnabled(false) call it before the base class runs. Every override is synchronized on
 * the instance, so flag checks and start or stop calls never interleave.
 */
package liveplayer

import app.rtc.RoomUser
import app.rtc.RtcEventListener
import app.rtc.RtcMessageListener
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.data.ForwardStreamInfo

internal class RtcRoomForwarder(
        roomUser: RoomUser,
        listener: RtcEventListener
) : BytedanceRTCLive(roomUser, listener), RtcMessageListener {

    private var token: String = ""

    private var streamRoomId = ""

    private var forwarding = false

    private var roomJoined = false

    private var joinedRoomId = ""

    private var streamReady = false

    @Synchronized
    override fun leaveRoom() {
        onLeave()
        super.leaveRoom()
        // Cleared after the base call even when onLeave's stop request returned non-zero.
        forwarding = false
    }

    // Starts forwarding only once the room is joined, publishing is ready and both token and target room are known.
    @Synchronized
    fun startForwarding() {
        // The streamReady and forwarding checks also block a second start while forwarding is
        // already active.
        if (!roomJoined || !isReadyToPublish || !streamReady || token.isEmpty() || streamRoomId.isEmpty() || forwarding) {
            return
        }
        val room = rtcRoom ?: return
        if (room.startForwardStreamToRooms(
                listOf(
                    ForwardStreamInfo(
                        streamRoomId,
                        token
                    )
                )
            ) == 0
        ) {
            // Set only when the call returns 0. Any other result leaves the flag false, so the
            // next trigger tries again.
            forwarding = true
        }
    }

    @Synchronized
    override fun destroy() {
        onLeave()
        super.destroy()
        forwarding = false
    }

    @Synchronized
    override fun onStreamAdded(roomId: String) {
        roomJoined = true
        joinedRoomId = roomId
    }

    @Synchronized
    override fun setPublishEnabled(publishing: Boolean) {
        if (!publishing) {
            onLeave()
        }
        super.setPublishEnabled(publishing)
        if (publishing) {
            startForwarding()
        }
    }

    @Synchronized
    override fun on1v1Message(message: String?) {
        // While forwarding, new messages are ignored, so the target room cannot change in
        // mid-forward.
        if (!message.isNullOrEmpty() && !forwarding) {
            streamReady = true
            streamRoomId = message
            startForwarding()
        }
    }

    @Synchronized
    override fun onLeave() {
        // Cleared even when nothing is being forwarded, so a fresh on1v1Message is needed before
        // the next start.
        streamReady = false
        if (!forwarding) {
            return
        }
        val room = rtcRoom
        // A missing room counts as stopped. A non-zero result keeps forwarding true, so later stop
        // attempts try again.
        if (room == null || room.stopForwardStreamToRooms() == 0) {
            forwarding = false
        }
    }

    @Synchronized
    override fun reset() {
        onLeave()
        super.reset()
        forwarding = false
    }

    @Synchronized
    override fun onReady() {
        // Join state and token are cleared, so onStreamAdded and onStreamUpdated must run again;
        // streamRoomId is kept.
        roomJoined = false
        joinedRoomId = ""
        token = ""
        onLeave()
    }

    @Synchronized
    override fun onStreamUpdated(token: String) {
        // A token that arrives before the room is joined is discarded, not stored.
        if (!roomJoined) {
            return
        }
        this.token = token
        startForwarding()
    }
}
