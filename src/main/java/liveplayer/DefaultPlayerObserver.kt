/*
 * Gives every VeLivePlayerObserver callback a body that does nothing, so a subclass overrides only
 * the events it cares about. The one callback that returns a value, shouldAutomaticallySwitch,
 * approves every automatic resolution switch. onFirstAudioFrameRender, onError and
 * onReceiveSeiMessage declare non-null player and message parameters. Because these are public
 * Kotlin overrides, a null argument fails Kotlin's parameter check before the body runs.
 */
package liveplayer

import android.graphics.Bitmap
import com.ss.videoarch.liveplayer.IABRObserver
import com.ss.videoarch.liveplayer.VeLivePlayer
import com.ss.videoarch.liveplayer.VeLivePlayerAudioFrame
import com.ss.videoarch.liveplayer.VeLivePlayerDef
import com.ss.videoarch.liveplayer.VeLivePlayerError
import com.ss.videoarch.liveplayer.VeLivePlayerObserver
import com.ss.videoarch.liveplayer.VeLivePlayerStatistics
import com.ss.videoarch.liveplayer.VeLivePlayerVideoFrame
import org.json.JSONObject

/**
 * Open so that PlayerController can extend it with an anonymous object that replaces only the
 * error, first-audio-frame and SEI callbacks.
 */
open class DefaultPlayerObserver : VeLivePlayerObserver {
    override fun onFirstAudioFrameRender(player: VeLivePlayer, isFirstFrame: Boolean) {}
    override fun onFirstVideoFrameRender(player: VeLivePlayer, isFirstFrame: Boolean) {

    }

    override fun onError(player: VeLivePlayer, error: VeLivePlayerError) {}

    override fun onVideoSizeChanged(player: VeLivePlayer?, width: Int, height: Int) {

    }

    override fun onSnapshotComplete(player: VeLivePlayer?, bitmap: Bitmap?) {

    }

    /**
     * Ignores every argument and returns APPROVED, so the player may change resolution on its own
     * in every case. A subclass that wants to refuse a switch must override this method.
     */
    override fun shouldAutomaticallySwitch(
        player: VeLivePlayer?,
        oldResolution: VeLivePlayerDef.VeLivePlayerResolution?,
        newResolution: VeLivePlayerDef.VeLivePlayerResolution?,
        extraInfo: JSONObject?
    ) = IABRObserver.SwitchPermissionRequestResult.APPROVED

    override fun onResolutionSwitch(
        player: VeLivePlayer?,
        resolution: VeLivePlayerDef.VeLivePlayerResolution?,
        error: VeLivePlayerError?,
        reason: VeLivePlayerDef.VeLivePlayerResolutionSwitchReason?
    ) {

    }

    override fun didAutomaticallySwitch(
        player: VeLivePlayer?,
        oldResolution: VeLivePlayerDef.VeLivePlayerResolution?,
        newResolution: VeLivePlayerDef.VeLivePlayerResolution?,
        extraInfo: JSONObject?
    ) {

    }

    override fun onRenderVideoFrame(player: VeLivePlayer?, frame: VeLivePlayerVideoFrame?) {

    }

    override fun onRenderAudioFrame(player: VeLivePlayer?, frame: VeLivePlayerAudioFrame?) {

    }

    override fun onPlayerStatusUpdate(
        player: VeLivePlayer?,
        status: VeLivePlayerDef.VeLivePlayerStatus?
    ) {
    }

    override fun onStatistics(player: VeLivePlayer?, statistics: VeLivePlayerStatistics?) {

    }

    override fun onStallStart(player: VeLivePlayer?) {

    }

    override fun onStallEnd(player: VeLivePlayer?) {

    }

    override fun onStreamFailedOpenSuperResolution(player: VeLivePlayer?, error: VeLivePlayerError?) {

    }

    /**
     * The stall duration is received but not used here; a subclass that needs it must override
     * this method.
     */
    override fun onVideoRenderStall(player: VeLivePlayer?, stallTime: Long) {

    }

    override fun onAudioRenderStall(player: VeLivePlayer?, stallTime: Long) {

    }

    /**
     * SEI text is dropped here. PlayerController's observer overrides this method to turn the text
     * into volume callbacks.
     */
    override fun onReceiveSeiMessage(player: VeLivePlayer, message: String) {}

    override fun onMainBackupSwitch(
        player: VeLivePlayer?,
        streamType: VeLivePlayerDef.VeLivePlayerStreamType?,
        error: VeLivePlayerError?
    ) {

    }
}
