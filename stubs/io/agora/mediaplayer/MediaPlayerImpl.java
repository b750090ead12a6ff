// Part of the stand-in for the Agora RTC SDK: the media player that RtcEngine.createMediaPlayer
// makes. No stream is fetched: opening a source with a URL completes, play and stop move the state,
// and each change goes to the observers on the main thread.
package io.agora.mediaplayer;

import android.os.Handler;
import android.os.Looper;

import io.agora.mediaplayer.data.MediaPlayerSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Agora player, this stub fetches and plays nothing: calls only move a state field and
 * post each change to the observers on the main looper.
 */
public class MediaPlayerImpl implements IMediaPlayer {

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_INVALID_STATE = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerObserver> observers = new ArrayList<>();
    private Constants.MediaPlayerState state = Constants.MediaPlayerState.PLAYER_STATE_IDLE;
    private boolean muted;
    private boolean destroyed;

    private void moveTo(Constants.MediaPlayerState next, Constants.MediaPlayerReason reason) {
        state = next;
        main.post(() -> {
            for (IMediaPlayerObserver observer : new ArrayList<>(observers)) {
                observer.onPlayerStateChanged(next, reason);
            }
        });
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer == null) {
            return ERR_INVALID_ARGUMENT;
        }
        observers.add(observer);
        return 0;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        observers.remove(observer);
        return 0;
    }

    @Override
    public int openWithMediaSource(MediaPlayerSource source) {
        if (destroyed) {
            return ERR_INVALID_STATE;
        }
        if (source == null || source.getUrl() == null || source.getUrl().isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        // Opening succeeds at once and never ends in FAILED, so getState already shows
        // OPEN_COMPLETED, or PLAYING with autoplay, on return.
        moveTo(Constants.MediaPlayerState.PLAYER_STATE_OPENING, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        moveTo(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        if (source.isAutoPlay()) {
            moveTo(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        }
        return 0;
    }

    @Override
    public int play() {
        if (destroyed || state == Constants.MediaPlayerState.PLAYER_STATE_IDLE
                || state == Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
            return ERR_INVALID_STATE;
        }
        moveTo(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public int stop() {
        if (destroyed) {
            return ERR_INVALID_STATE;
        }
        moveTo(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public int mute(boolean muted) {
        this.muted = muted;
        return 0;
    }

    @Override
    public Constants.MediaPlayerState getState() {
        return state;
    }

    @Override
    public int destroy() {
        destroyed = true;
        observers.clear();
        main.removeCallbacksAndMessages(null);
        return 0;
    }
}
