/*
 * Extends the BasePlayer contract with data sources, seeking, reset, playback speed, video scale,
 * decode mode, buffer position, latency, bitrate and subtitle listening; PlayerFactory returns
 * LivePlayer under this type.
 */
package player.api;

import com.netease.neliveplayer.sdk.NELivePlayer;

import player.model.PlayRequest;

public abstract class VideoPlayer extends BasePlayer {
    public VideoPlayer() {
        super(0);
    }

    public abstract void seekTo(long msec);
    public abstract void reset();
    public abstract void setDataSourceUrl(String url);
    public abstract void setDataSource(String url, PlayRequest playRequest);
    public abstract void setVideoScale(int videoScale);
    public abstract void setDecodeMode(int decodeMode);
    public abstract void setSpeed(float speed);
    public abstract float getSpeed();
    public abstract long getBufferPosition();
    public abstract void setSubtitleListener(NELivePlayer.OnSubtitleListener listener, boolean reset);
    public abstract long getLatency();
    public abstract int getBitrate();

    /**
     * Declared abstract again although BasePlayer already declares it, so each subclass must still
     * implement it.
     */
    @Override
    public abstract long getCurrentPosition();

    /**
     * Both constructors only chain to BasePlayer(int) with 0.
     */
    public VideoPlayer(int i) {
        super(0);
    }
}
