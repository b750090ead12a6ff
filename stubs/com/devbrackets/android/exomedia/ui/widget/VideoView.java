// Stand-in for ExoMedia 4's VideoView (com.devbrackets.android.exomedia; Central serves only 5.x, on
// Media3, whose API differs), under the obfuscated member names the app's code calls: plays the media
// through the served Media3 ExoPlayer on a texture view and tells the prepared, completion and error
// listeners. Q starts, D pauses, v tells whether it plays, K seeks, I plays from the start, H stops,
// S stops (and clears the picture when asked), G releases the player.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControls;

public class VideoView extends FrameLayout {

    private final TextureView surface;
    private final ImageView preview;
    private ExoPlayer player;
    private VideoControls controls;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private boolean prepared;
    private boolean releaseOnDetach = true;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean handleAudioFocus = true;

    private final Player.Listener events = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY && !prepared) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            } else if (state == Player.STATE_ENDED && completionListener != null) {
                completionListener.onCompletion();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            preview.setVisibility(GONE);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new TextureView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(events);
            player.setVideoTextureView(surface);
            player.setRepeatMode(repeatMode);
            player.setVolume(volume);
            player.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
        }
        return player;
    }

    /** The media at a path or uri string (as "rawresource:///" + a raw resource's id). */
    public void setVideoPath(String path) {
        setMedia(path == null ? null : Uri.parse(path));
    }

    public void setMedia(Uri uri) {
        prepared = false;
        if (uri == null) {
            if (player != null) {
                player.stop();
                player.clearMediaItems();
            }
            return;
        }
        ExoPlayer player = player();
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setReleaseOnDetachFromWindow(boolean release) {
        releaseOnDetach = release;
    }

    public void setVideoControls(VideoControls controls) {
        if (this.controls != null) {
            removeView(this.controls);
        }
        this.controls = controls;
        if (controls != null) {
            addView(controls);
        }
    }

    public VideoControls getVideoControls() {
        return controls;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        // The picture keeps the texture view's size; scale types are not applied by this stand-in.
    }

    /** The scale type under the name the app gives it (view.matrix.ScaleType2). */
    public void setScaleType(view.matrix.ScaleType2 scaleType) {
        setScaleType(ScaleType.valueOf(scaleType.name()));
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setPreviewImage(int resourceId) {
        preview.setImageResource(resourceId);
        preview.setVisibility(VISIBLE);
    }

    public void setPreviewImage(android.graphics.drawable.Drawable drawable) {
        preview.setImageDrawable(drawable);
        preview.setVisibility(VISIBLE);
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        if (player != null) {
            player.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public boolean v() {
        return player != null && player.isPlaying();
    }

    public void Q() {
        player().play();
    }

    public void start() {
        Q();
    }

    public void play() {
        Q();
    }

    public void D() {
        if (player != null) {
            player.pause();
        }
    }

    public void pause() {
        D();
    }

    public void K(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void seekTo(long positionMs) {
        K(positionMs);
    }

    public void I() {
        ExoPlayer player = player();
        player.seekTo(0);
        player.play();
    }

    public void H() {
        S(false);
    }

    public void S(boolean clearSurface) {
        if (player != null) {
            player.stop();
            player.seekTo(0);
            if (clearSurface) {
                player.clearVideoTextureView(surface);
                player.setVideoTextureView(surface);
            }
        }
    }

    public void G() {
        if (player != null) {
            player.removeListener(events);
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void release() {
        G();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            G();
        }
    }
}
