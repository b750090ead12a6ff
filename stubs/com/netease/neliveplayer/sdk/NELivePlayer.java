// Stand-in for NetEase's live player SDK (com.netease.neliveplayer). The platform's MediaPlayer
// plays the source: its prepared, size, completion, error and info events (3 first frame, 701/702
// buffering) reach the listeners the app sets, with this player as the source. Autoplay starts
// playback once prepared; a loop count of -1 loops for ever, n > 0 plays n more times; a failed
// source is tried again as often as the retry config says. No preload server is reached: the
// preload list is kept in memory.
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig;
import com.netease.neliveplayer.sdk.model.NEDataSourceConfig;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NELivePlayer {

    public static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    private static final Map<String, Integer> PRELOAD_URLS = new LinkedHashMap<>();

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private String dataSource;
    private boolean shouldAutoplay;
    private int loopCount;
    private int loopsLeft;
    private int retriesLeft;
    private boolean muted;
    private int bufferSize;
    private int bufferStrategy;
    private boolean hardwareDecoder;
    private NEAutoRetryConfig autoRetryConfig;
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private NELivePlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (shouldAutoplay) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                // The sample aspect ratio is always reported as 1/1 here, where the SDK reports
                // the stream's own.
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (loopsLeft > 0) {
                loopsLeft--;
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            } else if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (retriesLeft > 0 && dataSource != null) {
                retriesLeft--;
                if (autoRetryConfig.retryListener != null) {
                    autoRetryConfig.retryListener.onRetry(what, extra);
                }
                String source = dataSource;
                try {
                    reset();
                    setDataSource(source);
                    mediaPlayer.prepareAsync();
                    return true;
                } catch (IOException | RuntimeException ignored) {
                    // Reported below as the source's error.
                }
            }
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(this, what, extra));
    }

    /**
     * The context and config are ignored and only the flag is set, where the SDK applies the
     * config.
     */
    public static void init(Context context, NESDKConfig config) {
        sInitialized.set(true);
    }

    public static NELivePlayer create() {
        return new NELivePlayer();
    }

    /** The player needs no libraries loaded at run time. */
    public static boolean isDynamicLoadReady() {
        return true;
    }

    public static void addPreloadUrls(ArrayList<String> urls) {
        synchronized (PRELOAD_URLS) {
            for (String url : urls) {
                PRELOAD_URLS.put(url, 0);
            }
        }
    }

    public static void removePreloadUrls(ArrayList<String> urls) {
        synchronized (PRELOAD_URLS) {
            for (String url : urls) {
                PRELOAD_URLS.remove(url);
            }
        }
    }

    /** Nothing is fetched ahead, so there is nothing to refresh. */
    public static void refreshPreloadUrls() {
    }

    public static Map<String, Integer> queryPreloadUrls() {
        synchronized (PRELOAD_URLS) {
            return new LinkedHashMap<>(PRELOAD_URLS);
        }
    }

    public void setDataSource(String path) throws IOException {
        if (path.equals(dataSource)) {
            return;
        }
        if (dataSource != null) {
            mediaPlayer.reset();
        }
        mediaPlayer.setDataSource(path);
        dataSource = path;
    }

    /** The cache settings are taken and not used: the platform player caches nothing. */
    public void setDataSource(String path, NEDataSourceConfig config) throws IOException {
        setDataSource(path);
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void prepareAsync() {
        loopsLeft = Math.max(loopCount, 0);
        retriesLeft = autoRetryConfig == null ? 0 : autoRetryConfig.count;
        mediaPlayer.setLooping(loopCount < 0);
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void reset() {
        mediaPlayer.reset();
        dataSource = null;
    }

    public void release() {
        mediaPlayer.release();
        dataSource = null;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void setShouldAutoplay(boolean autoplay) {
        shouldAutoplay = autoplay;
    }

    public void setLoopCount(int count) {
        loopCount = count;
        loopsLeft = Math.max(count, 0);
        mediaPlayer.setLooping(count < 0);
    }

    public void setMute(boolean mute) {
        muted = mute;
        float volume = mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    public void setBufferSize(int size) {
        // Only stored; the platform player takes no buffer size from it.
        bufferSize = size;
    }

    public void setBufferStrategy(int strategy) {
        // Only stored; no buffering strategy is applied to the platform player.
        bufferStrategy = strategy;
    }

    public void setHardwareDecoder(boolean enabled) {
        // Only stored; the platform player picks its own decoder, where the SDK's setting chooses
        // hardware or software decoding.
        hardwareDecoder = enabled;
    }

    public void setAutoRetryConfig(NEAutoRetryConfig config) {
        autoRetryConfig = config;
        retriesLeft = config == null ? 0 : config.count;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }

    /** Timed metadata carried in the stream; the platform player reads none. */
    public interface OnCurrentSyncContentListener {
        void onCurrentSyncContent(List<String> content);
    }

    // The app names these listener types in its player contract; no caller implements them.

    public interface OnCurrentPositionListener {
    }

    public interface OnCurrentRealTimeListener {
    }

    public interface OnCurrentSyncTimestampListener {
    }

    public interface OnAudioFrameFilterListener {
    }

    public interface OnVideoFrameFilterListener {
    }

    public interface OnSubtitleListener {
    }

    public interface OnDataUploadListener {
    }

    public interface OnLogListener {
    }

    public interface OnSupportDecodeListener {
    }
}
