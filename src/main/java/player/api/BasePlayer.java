package player.api;

import android.graphics.Bitmap;

import com.netease.neliveplayer.proxy.gslb.NEGslbResultListener;
import com.netease.neliveplayer.proxy.gslb.NEGslbServerModel;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NEAudioPcmConfig;
import com.netease.neliveplayer.sdk.model.NEAudioTrackInfo;
import com.netease.neliveplayer.sdk.model.NEMediaRealTimeInfo;
import com.lannenia.work.audio.playerkit.core.view.VideoSurface;

import player.model.PlayerAutoRetryConfig;
import player.model.ScaleMode;
import player.model.TrackInfo;

/**
 * Defines, with no fields or shared state, the whole contract a player subclass must supply:
 * asynchronous preparation followed by start, pause and release; configuration setters for cache
 * directory, volume, mute, looping, decoding, auto-play and display surface; queries for size,
 * duration, position, stats and audio tracks; GSLB server handling; and registration of timed
 * listeners and audio or video frame filters. Playback behaviour lives entirely in subclasses such
 * as the LivePlayer built by PlayerFactory.
 */
public abstract class BasePlayer {
    public BasePlayer() {}

    /**
     * Seven states in declaration order, so ordinals run from IDLE at 0 to STOPPED at 6.
     */
    public static enum PlayerState2 {IDLE, PREPARING, PREPARED, PLAYING, PAUSED, ERROR, STOPPED}
    public abstract void setSurfaceHolder(ScaleMode scaleMode);
    public abstract void prepareAsync();
    public abstract boolean isPlaying();
    public abstract void start();
    public abstract void pause();
    public abstract void release();
    public abstract void setCacheDir(String dir);
    public abstract void setLogTag(String tag);
    public abstract void setGslbServer(Object code, NEGslbServerModel serverModel);
    public abstract void setVolume(float volume);
    public abstract void setMute(boolean mute);
    public abstract void setLooping(boolean loop);
    public abstract void setDisplay(VideoSurface videoSurface, ScaleMode scaleMode);
    public abstract NEGslbServerModel getGslbServer();
    public abstract int getPlayerType(int playerType);
    public abstract int getVideoWidth();
    public abstract void setOptions(PlayerAutoRetryConfig options);
    public abstract long getDuration();
    public abstract long getCurrentPosition();
    public abstract TrackInfo getStats();
    public abstract NEMediaRealTimeInfo getRealTimeInfo();
    /**
     * The result comes back through the given NEGslbResultListener, because the method returns
     * void; the server model itself is stored and read back through setGslbServer and
     * getGslbServer.
     */
    public abstract void resolveGslb(String gslbUrl, NEGslbResultListener listener);
    public abstract void setPlayerListener(PlayerListener playerListener, boolean reset);
    /**
     * These listener setters take a long msec value together with the listener and a repeat flag;
     * setSyncContentListener below takes no msec value.
     */
    public abstract void setPositionListener(long msec, NELivePlayer.OnCurrentPositionListener listener, boolean repeat);
    public abstract void setRealTimeListener(long msec, NELivePlayer.OnCurrentRealTimeListener listener, boolean repeat);
    public abstract void setSyncTimestampListener(long msec, NELivePlayer.OnCurrentSyncTimestampListener listener, boolean repeat);
    public abstract void setSyncContentListener(NELivePlayer.OnCurrentSyncContentListener listener, boolean repeat);
    public abstract void setNextPlayer(BasePlayer basePlayer);
    /**
     * Both frame-filter setters return an int, while every other listener setter here returns
     * void.
     */
    public abstract int setAudioFrameFilter(NEAudioPcmConfig config, NELivePlayer.OnAudioFrameFilterListener listener, boolean repeat);
    public abstract int setVideoFrameFilter(int mask, NELivePlayer.OnVideoFrameFilterListener listener, boolean repeat);
    public abstract Bitmap captureFrame();
    public abstract void setHardwareDecode(boolean hardwareDecode);
    public abstract void setAutoPlay(boolean autoPlay);
    public abstract NEAudioTrackInfo[] getAudioTracks();

    /**
     * Like the no-argument constructor, this one does nothing; both VideoPlayer constructors chain
     * to it with 0.
     */
    public BasePlayer(int i) {}
}
