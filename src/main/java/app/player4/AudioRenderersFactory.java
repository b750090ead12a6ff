/*
 * Media3 RenderersFactory whose renderer set comes entirely from AudioRendererFactory, fed with
 * the application context held by AppContextHolder.
 */
package app.player4;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.player5.AudioRendererFactory;
import app.util.AppContextHolder;

/**
 * 自定义渲染器工厂
 */
public final class AudioRenderersFactory implements RenderersFactory {
    public AudioRenderersFactory() {}

    /**
     * PodcastManager's renderers: only audio renderers are built, so the video, text and metadata
     * outputs go unused.
     */
    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        // The builder returns a list; toArray with a zero-length array lets it allocate an array
        // of the exact size, and only the event handler and audio listener are forwarded.
        return new AudioRendererFactory().buildRenderers(AppContextHolder.getContext(), eventHandler, audioRendererEventListener).toArray(new Renderer[0]);
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-arg one.
     */
    public AudioRenderersFactory(int i) {}
}
