package app.player5;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the audio renderers of an audio-only player: one MediaCodec audio renderer that tells
 * the given listener of its events on the given handler.
 */
@UnstableApi
public final class AudioRendererFactory {

    public List<Renderer> buildRenderers(Context context, Handler eventHandler,
                                         AudioRendererEventListener audioRendererEventListener) {
        List<Renderer> renderers = new ArrayList<>();
        renderers.add(new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler,
                audioRendererEventListener));
        return renderers;
    }
}
