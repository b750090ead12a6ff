/*
 * Player listener for live playback that logs the decode type it receives through
 * onBufferingPercent. After a seek completes, it passes its stored hardDecoding flag to the
 * attached player's setAutoPlay. Call setPlayerControl first, or onSeekDone has nothing to act on;
 * setHardDecoding sets the value that gets forwarded.
 */
package app.live.player;

import player.api.BasePlayer;

import player.log.PlayerLog;

import player.model.TrackInfo;

public class LivePlayerObserver extends AbstractPlayerCallback {
    public static final String TAG = "PeanutLivePlayerObserve";
    public boolean hardDecoding;
    public BasePlayer playerControl;

    public LivePlayerObserver() {
        super(0);
    }

    @Override
    public void onBufferingPercent(int decodeType) {
        String decodeName;
        String tag = TAG;
        StringBuilder builder = new StringBuilder();
        builder.append("Decoding type");
        // A value of 1 logs the hard-decoding label, and any other value, including 0, logs the
        // soft-decoding label.
        if (decodeType == 1) {
            decodeName = "Hard decodin";
        } else {
            decodeName = "Soft decoding";
        }
        builder.append(decodeName);
        PlayerLog.d(tag, builder.toString());
    }

    @Override
    public void onHttpResponseInfo(int code, String info) {
    }

    @Override
    public void onInfoReport(TrackInfo trackInfo) {
    }

    @Override
    public void onSeekDone() {
        // If no player is attached yet, the seek event is ignored.
        if (this.playerControl != null) {
            this.playerControl.setAutoPlay(this.hardDecoding);
        }
    }

    public boolean getHardDecoding() {
        return this.hardDecoding;
    }

    public void setPlayerControl(BasePlayer basePlayer) {
        this.playerControl = basePlayer;
    }

    public void setHardDecoding(boolean hardDecoding) {
        this.hardDecoding = hardDecoding;
    }

    /**
     * The int argument is ignored, the same as in the parent's matching constructor.
     */
    public LivePlayerObserver(int unused) {
        super(0);
    }
}
