/*
 * Builds the player's renderer array by asking four per-track-type factories in turn and joining
 * what they return. Each factory gets the event handler and only the listener or output for its
 * own track type, and the audio and video factories also get the context. The array keeps the
 * order of the calls: audio first, then video, text and metadata.
 */
package player.renderer

import android.content.Context
import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener
import player.renderer.factory.AudioRendererFactory
import player.renderer.factory.MetadataRendererFactory
import player.renderer.factory.TextRendererFactory
import player.renderer.factory.VideoRendererFactory

/**
 * Media3 marks RenderersFactory and Renderer as unstable API, so this opt-in is required to
 * implement them.
 */
@OptIn(UnstableApi::class)
class PlayerRendererFactory(private val context: Context) : RenderersFactory {

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        val renderList = mutableListOf<Renderer>()
        //audio
        renderList += AudioRendererFactory().buildRenderers(context, eventHandler, audioRendererEventListener)
        //video
        renderList += VideoRendererFactory().buildRenderers(context, eventHandler, videoRendererEventListener)
        //text
        renderList += TextRendererFactory().buildRenderers(eventHandler, textRendererOutput)
        //metadata
        renderList += MetadataRendererFactory().buildRenderers(eventHandler, metadataRendererOutput)
        return renderList.toTypedArray()
    }
}
