// Stand-in for the ByteRTC SDK's media player (com.ss.bytertc.engine.audio): plays a local audio file
// into the room. No sound is played here: opening an existing file starts it, progress is reported
// at the interval asked for, and pause, resume and stop move the state; each change goes to the
// event handler.
package com.ss.bytertc.engine.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;

import java.io.File;

public class IMediaPlayer {

    private final int playerId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMediaPlayerEventHandler handler;
    private PlayerState state = PlayerState.IDLE;
    private long totalDuration;
    private long position;
    private long resumedAt;
    private long interval;
    private int volume = 100;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PLAYING) {
                return;
            }
            // Progress is clock time since playing began, not decoded audio, unlike the SDK: 1500
            // ms after open with no pause it reports 1500.
            long now = currentPosition();
            if (totalDuration > 0 && now >= totalDuration) {
                position = totalDuration;
                moveTo(PlayerState.FINISHED, PlayerError.OK);
                return;
            }
            if (handler != null) {
                handler.onMediaPlayerPlayingProgress(playerId, now);
            }
            main.postDelayed(this, interval);
        }
    };

    public IMediaPlayer(int playerId) {
        this.playerId = playerId;
    }

    private long currentPosition() {
        return state == PlayerState.PLAYING ? position + SystemClock.elapsedRealtime() - resumedAt : position;
    }

    private void moveTo(PlayerState next, PlayerError error) {
        state = next;
        if (handler != null) {
            main.post(() -> handler.onMediaPlayerStateChanged(playerId, next, error));
        }
    }

    public void setEventHandler(IMediaPlayerEventHandler handler) {
        this.handler = handler;
    }

    public int open(String filePath, MediaPlayerConfig config) {
        main.removeCallbacks(progress);
        if (filePath == null || !new File(filePath).exists()) {
            moveTo(PlayerState.FAILED, PlayerError.INVALID_PATH);
            return -1;
        }
        totalDuration = duration(filePath);
        position = 0;
        resumedAt = SystemClock.elapsedRealtime();
        interval = config == null ? 0 : config.callbackOnProgressInterval;
        moveTo(PlayerState.PLAYING, PlayerError.OK);
        if (interval > 0) {
            main.postDelayed(progress, interval);
        }
        return 0;
    }

    private static long duration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing was opened.
            }
        }
    }

    public int pause() {
        if (state != PlayerState.PLAYING) {
            return -1;
        }
        position = currentPosition();
        main.removeCallbacks(progress);
        moveTo(PlayerState.PAUSED, PlayerError.OK);
        return 0;
    }

    public int resume() {
        if (state != PlayerState.PAUSED) {
            return -1;
        }
        resumedAt = SystemClock.elapsedRealtime();
        moveTo(PlayerState.PLAYING, PlayerError.OK);
        if (interval > 0) {
            main.postDelayed(progress, interval);
        }
        return 0;
    }

    public int stop() {
        main.removeCallbacks(progress);
        position = 0;
        moveTo(PlayerState.STOPPED, PlayerError.OK);
        return 0;
    }

    /**
     * The volume is kept, within 0 to 400, but no sound is mixed here, so it changes nothing
     * heard, unlike the SDK.
     */
    public int setVolume(int volume, AudioMixingType type) {
        if (volume < 0 || volume > 400) {
            return -1;
        }
        this.volume = volume;
        return 0;
    }

    public long getTotalDuration() {
        return totalDuration;
    }
}
