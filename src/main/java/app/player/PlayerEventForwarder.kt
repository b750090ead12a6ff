/*
 * Receives Media3 player callbacks and passes cues, metadata and video size changes on to the
 * listener set for each kind. An event is dropped when its listener is null. Listeners can be
 * replaced at any time through the public fields or the setters.
 */
package app.player

import androidx.annotation.OptIn
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import listener.CueListener
import listener.MetadataListener
import listener.VideoSizeListener

@OptIn(UnstableApi::class)
class PlayerEventForwarder : Player.Listener {

    @JvmField
    var cueListener: CueListener? = null

    @JvmField
    var metadataListener: MetadataListener? = null

    @JvmField
    var videoSizeListener: VideoSizeListener? = null

    @Deprecated(
        "Replace with onCues(CueGroup)",
        ReplaceWith("onCues(CueGroup(cues, 0))")
    )
    override fun onCues(cues: MutableList<Cue>) {
        // The older cue-list callback is wrapped in a CueGroup with presentation time 0, so both
        // cue paths reach the same listener.
        onCues(CueGroup(cues, 0))
    }

    override fun onCues(cueGroup: CueGroup) {
        cueListener?.onCues(cueGroup)
    }

    fun setCueListener(listener: CueListener?) {
        this.cueListener = listener
    }

    fun setMetadataListener(listener: MetadataListener?) {
        this.metadataListener = listener
    }

    fun setVideoSizeListener(listener: VideoSizeListener?) {
        this.videoSizeListener = listener
    }

    override fun onMetadata(metadata: Metadata) {
        metadataListener?.onMetadata(metadata)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoSizeListener?.onVideoSizeChanged(videoSize)
    }
}
