/*
 * Plays a live stream with VeLivePlayer behind the RtcEngineApi interface and turns player events
 * into listener calls. initEngine builds the player, turns SEI on, installs the observer and
 * starts playback. The observer then reports errors, treats the first audio frame as a join and
 * parses SEI text into per-user volume callbacks. setSpeakerEnabled and destroy act through the
 * nullable player field, so they do nothing before initEngine and after destroy.
 */
package liveplayer

import android.content.Context
import android.os.Looper
import app.rtc.GsonHolder
import app.rtc.RtcCallback
import app.rtc.RtcEngineApi
import app.rtc.SeiVolumeListener
import app.rtc.VolumeInfo
import cn.dorlalin.rtc.ne.PlayerSyncContentBean
import com.ss.videoarch.liveplayer.VeLivePlayer
import com.ss.videoarch.liveplayer.VeLivePlayerConfiguration
import com.ss.videoarch.liveplayer.VeLivePlayerError
import com.ss.videoarch.liveplayer.VideoLiveManager
import org.json.JSONObject

internal class PlayerController(val listener: SeiVolumeListener) : RtcEngineApi {

    private var player: VeLivePlayer? = null

    private var lastSeiMessage = ""

    override fun initEngine(
        context: Context,
        uid: String?
    ) {
        player = VideoLiveManager(context).apply {
            val configuration = VeLivePlayerConfiguration()
            configuration.enableSei = true
            setConfig(configuration)
            // observer is a property that is initialised while the object is constructed, so it is
            // already set here even though it is declared further down.
            setObserver(observer)
            // The uid argument is used as the play URL.
            setPlayUrl(uid)
            play()
        }
    }

    override fun getSdkVersion(): String {
        return "BYTEDANCE_RTC_CDN"
    }

    private val observer: DefaultPlayerObserver = object : DefaultPlayerObserver() {

        override fun onError(player: VeLivePlayer, error: VeLivePlayerError) {
            listener.onTrackEvent(true, "VeLivePlayer Error:code:${error.mErrorCode},subCode:${error.mSubCode},msg:${error.mErrorMsg}")
            (listener as? RtcCallback)?.setMicMuted(error.mErrorCode == VeLivePlayerError.VeLivePlayerErrorCode.VeLivePlayerNoError)
        }

        // onJoined runs on every call, whatever the value of isFirstFrame.
        override fun onFirstAudioFrameRender(player: VeLivePlayer, isFirstFrame: Boolean) {
            (listener as? RtcCallback)?.onJoined()
        }

        override fun onReceiveSeiMessage(player: VeLivePlayer, message: String) {
            // A message equal to the previous distinct one is dropped, so a repeated SEI payload
            // triggers no logging or volume callbacks. A value that changes and then changes back
            // (A, B, A) is processed each time.
            if (message != lastSeiMessage) {
                lastSeiMessage = message
                // The loop flag records whether the callback is running on the main thread.
                listener.onTrackEvent(false, "onReceiveSeiMessage:${message},loop=${Looper.myLooper() == Looper.getMainLooper()}")
                // A message that is not valid JSON, or whose JSON has an app_data key, carries no
                // volume regions and stops here.
                if (runCatching { JSONObject(message).has("app_data") }.getOrDefault(true)) {
                    return
                }
                val playerSyncContentBean = GsonHolder.GSON.fromJson(
                    message,
                    PlayerSyncContentBean::class.java
                )
                // A null parse result or null regions list skips everything through the safe
                // calls.
                playerSyncContentBean?.regions?.run {
                    if (isNotEmpty()) {
                        // The second argument marks the last region. With three regions only index
                        // 2 passes true. Null regions are skipped, so if the last entry is null no
                        // call gets true.
                        forEachIndexed { index, region ->
                            region ?: return@forEachIndexed
                            listener.onVolumeInfo(
                                VolumeInfo(region.uid, region.volume),
                                index == lastIndex,
                                true,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        // The speaker flag is inverted into the player's mute flag.
        player?.setMute(!enabled)
    }

    override fun destroy() {
        player?.destroy()
        // Clearing the field makes later setSpeakerEnabled and destroy calls do nothing until
        // initEngine runs again.
        player = null
    }
}
