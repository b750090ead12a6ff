// Stand-in for the live stream player (com.ss.videoarch.liveplayer): the player the app creates.
// The player plays only with a licence, and the licence server cannot be had (see
// com.pandora.ttlicense2.LicenseManager), so play() reports VeLivePlayerInvalidLicense to the
// observer on the main thread and then the stopped status; nothing is fetched or played.
package com.ss.videoarch.liveplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VideoLiveManager implements VeLivePlayer {

    private static final String TAG = "VideoLiveManager";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VeLivePlayerConfiguration config = new VeLivePlayerConfiguration();
    private VeLivePlayerObserver observer;
    private String playUrl;
    private boolean muted;

    public VideoLiveManager(Context context) {
    }

    /**
     * The rules by which the SDK drops streams from its lists are its own and are not known from
     * the app; the stand-in drops only a stream that has no URL to play.
     */
    private static boolean hasNoUrl(VeLivePlayerStreamData.VeLivePlayerStream stream) {
        return stream == null || stream.url == null || stream.url.isEmpty();
    }

    public static boolean testStreamFilterA(VeLivePlayerStreamData.VeLivePlayerStream stream) {
        return hasNoUrl(stream);
    }

    public static boolean testStreamFilterB(VeLivePlayerStreamData.VeLivePlayerStream stream) {
        return hasNoUrl(stream);
    }

    public static boolean testStreamFilterC(VeLivePlayerStreamData.VeLivePlayerStream stream) {
        return hasNoUrl(stream);
    }

    public static boolean testStreamFilterE(VeLivePlayerStreamData.VeLivePlayerStream stream) {
        return hasNoUrl(stream);
    }

    public void onRTMLog(int level, String message) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), TAG, message);
    }

    @Override
    public void setConfig(VeLivePlayerConfiguration config) {
        this.config = config;
    }

    @Override
    public void setObserver(VeLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void setPlayUrl(String url) {
        playUrl = url;
    }

    @Override
    public void play() {
        final VeLivePlayerObserver current = observer;
        if (current == null) {
            return;
        }
        mainHandler.post(() -> {
            if (playUrl == null || playUrl.isEmpty()) {
                current.onError(this, new VeLivePlayerError(VeLivePlayerError.VeLivePlayerErrorCode.VeLivePlayerErrorPlayUrl, "no play url"));
            } else {
                current.onError(this, new VeLivePlayerError(VeLivePlayerError.VeLivePlayerErrorCode.VeLivePlayerInvalidLicense, "no valid licence"));
            }
            current.onPlayerStatusUpdate(this, VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusStopped);
        });
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        observer = null;
    }
}
