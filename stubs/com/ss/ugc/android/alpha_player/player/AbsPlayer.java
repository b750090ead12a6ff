// Part of the stand-in for the alpha video player (com.ss.ugc.android.alpha_player): the base of
// a player that the app plugs in (its NeLivePlayerImpl): it keeps the listeners that the player's
// prepared, completion, error and first-frame events go to.
package com.ss.ugc.android.alpha_player.player;

import android.content.Context;
import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.VideoInfo;

public abstract class AbsPlayer {

    protected OnPreparedListener preparedListener;
    protected OnCompletionListener completionListener;
    protected OnErrorListener errorListener;
    protected OnFirstFrameListener firstFrameListener;

    public AbsPlayer(Context context) {
    }

    public abstract void initMediaPlayer();

    public abstract void setDataSource(String dataPath);

    public abstract void prepareAsync();

    public abstract void setSurface(Surface surface);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract void setLooping(boolean looping);

    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    public abstract VideoInfo getVideoInfo();

    public abstract String getPlayerType();

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(int what, int extra, String desc);
    }

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }
}
