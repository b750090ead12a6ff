/*
 * Contract for controlling a media player built on androidx.media3 types. Callers supply a media
 * source or URI and a surface, drive playback through transport calls, and read back position,
 * duration, state, timeline and decoder statistics. Renderers are addressed by AnimationUrls
 * values, which key the track-group map and pick the targets for enabling, messages and type
 * queries. Listener hooks cover analytics, player events, cues, metadata, buffering and video.
 */
package app.player;

import android.net.Uri;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;

import annotations.NonNull2;
import annotations.Nullable2;

import buffer.BufferListener;

import decoder.DecoderStats;

import java.util.Map;

import listener.AudioItem;
import listener.DragHelper;
import listener.DrawableViewTarget;
import listener.PlayerEventListener;

import renderer.AnimationUrls;

import state.PlayerState;

public interface PlayerControl {

    @NonNull2
    Timeline getTimeline();

    /**
     * May return null; when present, each renderer key maps to the track groups available to it.
     */
    @Nullable2
    Map<AnimationUrls, TrackGroupArray> getTrackGroups();

    void setMediaSource(@Nullable2 MediaSource mediaSource);

    void setPlaybackPitch(float pitch);

    @Nullable2
    DrmSessionManagerProvider getDrmSessionManagerProvider();

    void addAnalyticsListener(@NonNull2 AnalyticsListener listener);

    float getPlaybackSpeed();

    boolean getPlayWhenReady();

    void clearPendingState();

    /**
     * Uses the same AnimationUrls keys as getTrackGroups to pick the renderer.
     */
    void setRendererEnabled(@NonNull2 AnimationUrls renderer, boolean enabled);

    void reset();

    @hz0.l_2(message = "Use setAudioAttributes instead")
    void setAudioStreamType(int streamType);

    void setRendererMode(int videoScalingMode);

    void addAudioListener(@NonNull2 PlayerEventListener listener);

    long getBufferedPositionFor(boolean preload);

    /**
     * Delivers an int message type and an int payload to the renderer identified by target.
     */
    void sendMessage(@NonNull2 AnimationUrls target, int messageType, int payload);

    long getDuration();

    float getVolume();

    boolean isRendererEnabled(@NonNull2 AnimationUrls ameEffectRenderer);

    void seekToInternal(long absoluteSeekUs, boolean tolerance);

    boolean isLoading();

    void setPlayWhenReady(boolean playWhenReady);

    @Nullable2
    Surface getSurface();

    void removeListener(@NonNull2 PlayerEventListener listener);

    void addListener(@NonNull2 AnimationUrls listener);

    @NonNull2
    PlayerState getPlaybackState();

    void pause();

    long getCurrentPosition();

    void prepare();

    void setCueListener(@Nullable2 DragHelper listener);

    int getAudioSessionId();

    @Nullable2
    DecoderStats getDecoderCounters();

    /**
     * Takes a renderer key plus an index within it and returns an int type code.
     */
    int getRendererType(@NonNull2 AnimationUrls ameEffectRenderer, int index);

    void removeAnalyticsListener(@NonNull2 AnalyticsListener listener);

    void setPlaybackSpeed(float speed);

    void release();

    void setMetadataOutput(@Nullable2 AudioItem output);

    void setVolume(float volume);

    /**
     * The IntRange annotation requires the position to be zero or greater, and unlike
     * seekToInternal there is no tolerance flag.
     */
    void seekTo(@IntRange(from = 0) long l);

    public void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setAudioAttributes(@NonNull2 AudioAttributes audioAttributes);

    /**
     * Accepts null, and getSurface is likewise allowed to return null.
     */
    void setSurface(@Nullable2 Surface surface);

    void setDrmSessionManagerProvider(@Nullable2 DrmSessionManagerProvider provider);

    void start();

    void setVideoUri(@Nullable2 Uri uri);

    void setBufferUpdateListener(@Nullable2 BufferListener listener);

    void setVideoListener(@Nullable2 DrawableViewTarget listener);

    float getPlaybackVolumeLevel();

    void setTrackSelectionParameters(@NonNull2 TrackSelectionParameters trackSelectionParameters);

    boolean isPlaying();

    void stop();
}
