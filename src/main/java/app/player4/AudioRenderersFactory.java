package app.player4;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * 自定义渲染器工厂
 */
public final class AudioRenderersFactory implements RenderersFactory {
    public AudioRenderersFactory() {}

    /**
     * All renderer creation is delegated to PodcastManager. The handler and every output listener
     * are passed through unchanged.
     */
    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        return PodcastManager.buildRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
    }

    /**
     * The int argument is unused; this behaves like the no-argument constructor.
     */
    public AudioRenderersFactory(int i) {}
}
