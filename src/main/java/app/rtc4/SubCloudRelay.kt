/*
 * Runs a second TRTC sub-cloud that sends local audio into another room alongside the main engine
 * from DragHelper. initSubCloud creates the sub-cloud. onStreamAdded marks a room as available,
 * onStreamUpdated supplies the user signature, and onMessage requests the relay with a room id.
 * enterRelayRoom joins only once all of these are in place. The flags and strings below are shared
 * state, read and written under the instance lock by the synchronized methods. destroy exits the
 * room, detaches the listener, destroys the sub-cloud with retries and then releases the engine.
 */
package app.rtc4

import android.app.Application
import android.os.Bundle

import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import app.log.LoggerUtil

import app.rtc.RoomUser
import app.rtc.RtcConfig
import app.rtc.RtcEventListener
import app.rtc.RtcMessageListener

class SubCloudRelay(user: RoomUser, listener: RtcEventListener) : DragHelper(user, listener), RtcMessageListener {
    companion object {
        const val TAG = "RtcHotSwitch"
        const val MAX_RETRY = 2
    }

    /**
     * Created once in initSubCloud; set back to null after a teardown, unless the SDK could not
     * destroy it during a failed teardown.
     */
    private var subCloud: TRTCCloud? = null

    /**
     * inRoom is true from just before enterRoom until stopRelay, a failed entry or destroy;
     * hasRoom follows onStreamAdded/onLeave; relayRequested is set by onMessage and cleared by
     * stopRelay.
     */
    private var inRoom = false
    private var hasRoom = false
    private var relayRequested = false
    private var roomId = ""
    private var userSig = ""

    private val cloudListener = object : TRTCCloudListener() {
        override fun onEnterRoom(elapsed: Long) = Unit

        override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
            LoggerUtil.error(TAG, "TRTCPKLive subCloud onError, code=$errorCode, msg=$errorMsg")
        }

        override fun onExitRoom(reason: Int) = Unit

        override fun onRemoteUserEnterRoom(userId: String?) = Unit
    }

    override fun destroy() {
        // When beginDestroy reports false, none of the teardown below runs.
        if (!beginDestroy("destroySubCloud")) {
            return
        }
        val target = subCloud
        // Starts true when there is no sub-cloud, so the failure path below leaves subCloud null
        // in that case.
        var sdkDestroyed = target == null
        try {
            if (inRoom && target != null) {
                try {
                    target.exitRoom()
                } catch (e: Exception) {
                    // cleanup goes on even if leaving the room fails
                }
            }
            if (target != null) {
                try {
                    target.setListener(null)
                } catch (e: Exception) {
                    // cleanup goes on even if detaching the listener fails
                }
            }
            if (target != null) {
                // At most MAX_RETRY (2) attempts; if both throw, sdkDestroyed stays false and
                // teardown carries on to releaseEngine.
                for (i in 1..MAX_RETRY) {
                    try {
                        getTrtcCloud().destroySubCloud(target)
                        sdkDestroyed = true
                        break
                    } catch (e: Exception) {
                        // try again until the attempts run out
                    }
                }
            }
            releaseEngine()
        } catch (e: Throwable) {
            inRoom = false
            subCloud = if (sdkDestroyed) null else target
            onDestroyFinished(false)
            throw e
        }
        inRoom = false
        subCloud = null
        onDestroyFinished(true)
    }

    override fun initSubCloud(context: Application, info: RtcConfig) {
        try {
            super.initSubCloud(context, info)
            // The lock makes the null check and the creation one step, so concurrent calls create
            // at most one sub-cloud.
            synchronized(this) {
                if (isAlive("initSubCloud")) {
                    if (subCloud == null) {
                        subCloud = getTrtcCloud().createSubCloud().apply {
                            // Neither remote audio nor remote video is received automatically;
                            // this sub-cloud only sends.
                            setDefaultStreamRecvMode(false, false)
                            setListener(cloudListener)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure during setup tears everything down; errors from destroy itself are
            // swallowed so that the first error is the one rethrown.
            try {
                destroy()
            } catch (ignored: Exception) {
                // the original failure is rethrown below
            }
            throw e
        }
    }

    @Synchronized
    override fun stopRelay() {
        if (!isAlive("stopRelay")) {
            return
        }
        val joined = inRoom
        // Clearing relayRequested means a later onStreamUpdated will not rejoin; a fresh onMessage
        // is required.
        relayRequested = false
        if (joined) {
            inRoom = false
            subCloud?.exitRoom()
        }
    }

    @Synchronized
    override fun pauseRelay() {
        super.pauseRelay()
        // Pausing also stops the relay, so resuming needs a new onMessage.
        stopRelay()
    }

    @Synchronized
    override fun muteSubCloud(on: Boolean) {
        super.muteSubCloud(on)
        if (!isAlive("muteSubCloud")) {
            return
        }
        if (!inRoom) {
            return
        }
        // The mute state is applied only while in the room; enterRelayRoom applies the muted flag
        // itself on entry.
        subCloud?.setAudioCaptureVolume(if (on) 0 else 100)
    }

    @Synchronized
    private fun enterRelayRoom() {
        if (!isAlive("startRelay")) {
            return
        }
        val token = userSig
        token.length
        val currentRoomId = roomId
        currentRoomId.length
        // All must hold to join: room present, relay requested, non-empty signature and room id,
        // not already in the room.
        if (!hasRoom || !relayRequested || token.isEmpty() || currentRoomId.isEmpty() || inRoom) {
            return
        }
        val result = runCatching {
            // These returns leave enterRelayRoom itself, because runCatching is inline, so a
            // missing or disabled config or a missing sub-cloud skips entry without counting as a
            // failure.
            val currentUser = engineConfig ?: return
            if (!currentUser.enabled) {
                return
            }
            val config = currentUser
            val relayCloud = subCloud ?: return
            val params = TRTCCloudDef.TRTCParams().apply {
                sdkAppId = config.appid.toInt()
                userId = user.getUID().toString()
                userSig = token
                role = 20
                strRoomId = currentRoomId
            }
            // Set before the SDK calls, so a throw from enterRoom, startLocalAudio or
            // setAudioCaptureVolume is undone in onFailure below.
            inRoom = true
            relayCloud.enterRoom(params, 3)
            relayCloud.startLocalAudio(3)
            relayCloud.setAudioCaptureVolume(if (muted) 0 else 100)
        }
        result.onFailure {
            try {
                runCatching {
                    subCloud?.exitRoom()
                }
            } finally {
                // In finally so the flag is reset even if the exit attempt throws.
                inRoom = false
            }
        }
    }

    @Synchronized
    override fun onMessage(streamId: String?) {
        if (!isAlive("startRelay")) {
            return
        }
        // Ignores empty ids, requests made while already in the room, and repeats of a request
        // already pending for the same room.
        if (streamId.isNullOrEmpty() || inRoom || (relayRequested && roomId == streamId)) {
            return
        }
        relayRequested = true
        // The stream id replaces any room id recorded by onStreamAdded.
        roomId = streamId
        enterRelayRoom()
    }

    @Synchronized
    override fun onStreamAdded(roomId: String) {
        hasRoom = true
        // Only records the room; joining waits for the signature and a relay request.
        this.roomId = roomId
    }

    @Synchronized
    override fun onLeave() {
        hasRoom = false
        roomId = ""
        // Clearing the credentials makes later enterRelayRoom calls return early until new ones
        // arrive.
        userSig = ""
        stopRelay()
    }

    @Synchronized
    override fun onStreamUpdated(token: String) {
        if (!hasRoom) {
            return
        }
        this.userSig = token
        // Joins only if onMessage has already requested the relay.
        enterRelayRoom()
    }

    @Synchronized
    override fun setActive(on: Boolean) {
        if (!on) {
            // The relay is stopped before the base class sees the deactivation.
            stopRelay()
        }
        super.setActive(on)
    }

    @Synchronized
    override fun setLocalAudioEnabled(enable: Boolean) {
        super.setLocalAudioEnabled(enable)
        if (!isAlive("localAudioSubCloud")) {
            return
        }
        // Capture on the sub-cloud is switched only while in the room.
        if (!inRoom) {
            return
        }
        if (enable) {
            subCloud?.startLocalAudio(3)
        } else {
            subCloud?.stopLocalAudio()
        }
    }
}
