/*
 * Wraps a PAG animation view so a file can be loaded by asset path or address and played once it
 * has loaded. Each load goes through PagLoader with auto-play off. When the request reports a
 * result, playback starts only if playWhenLoaded is still true. The playing calls set that flag,
 * while setPagPath, pause, stopAnimation and releasePag clear it. A listener added in the
 * constructor turns each animation end into calls on the listener set through
 * setOnPagPlayListener.
 */
package cn.lannenia.common.view.rich;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import org.libpag.PAGView;

import pag.PagLoader;
import pag.PagRequest;

/**
 * 封装的 PAG 播放控件: 按名字播放 assets 里的动效，或按地址播放网络上的动效，文件加载好后才开始播放；
 * 播放结束(循环播放则不会结束)时告诉 setOnPagPlayListener 设置的监听。
 */
public class SmartPagView extends PAGView {

    /** libpag's PAGScaleMode: Stretch fills the view, Zoom fills it keeping the aspect ratio. */
    private static final int SCALE_MODE_STRETCH = 1;
    /**
     * Stretch is the mode set in the constructor, matching the FIT_XY default of the scaleType
     * field.
     */
    private static final int SCALE_MODE_ZOOM = 3;

    public enum ScaleType {
        FIT_XY,
        CENTER_CROP
    }

    /**
     * The enum the view stores; setScaleType(ScaleType) maps the other enum onto it value for
     * value.
     */
    public enum ScaleType2 {
        FIT_XY,
        CENTER_CROP
    }

    /** 播放结束 */
    public interface PagListener {
        default void onPlayFinish() {
        }
    }

    /** 播放结束，分别以 onAnimationEnd 和 onPlayEnd 告知 */
    public interface PagPlayListener extends PagListener {
        default void onAnimationEnd() {
        }

        default void onPlayEnd() {
        }
    }

    private ScaleType2 scaleType = ScaleType2.FIT_XY;
    @Nullable
    private PagListener pagListener;
    /** The file loads off the main thread: play() before it is there plays it once it comes. */
    private boolean playWhenLoaded;

    public SmartPagView(Context context) {
        this(context, null);
    }

    public SmartPagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registered once for the life of the view. Of the callbacks, only the animation end does
        // anything.
        addListener(new PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView view) {
            }

            @Override
            public void onAnimationEnd(PAGView view) {
                notifyPlayEnd();
            }

            @Override
            public void onAnimationCancel(PAGView view) {
            }

            @Override
            public void onAnimationRepeat(PAGView view) {
            }

            @Override
            public void onAnimationUpdate(PAGView view) {
            }
        });
        setScaleMode(SCALE_MODE_STRETCH);
    }

    private void notifyPlayEnd() {
        // Read into a local so that all three calls go to the same listener, even if one of them
        // replaces it.
        PagListener listener = pagListener;
        if (listener == null) {
            return;
        }
        // A PagPlayListener hears onAnimationEnd, then onPlayEnd, then onPlayFinish; any other
        // PagListener hears only onPlayFinish.
        if (listener instanceof PagPlayListener) {
            ((PagPlayListener) listener).onAnimationEnd();
            ((PagPlayListener) listener).onPlayEnd();
        }
        listener.onPlayFinish();
    }

    public void setOnPagPlayListener(@Nullable PagListener listener) {
        pagListener = listener;
    }

    public ScaleType2 getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType2 scaleType) {
        this.scaleType = scaleType;
        setScaleMode(scaleType == ScaleType2.CENTER_CROP ? SCALE_MODE_ZOOM : SCALE_MODE_STRETCH);
    }

    public void setScaleType(ScaleType scaleType) {
        setScaleType(scaleType == ScaleType.CENTER_CROP ? ScaleType2.CENTER_CROP : ScaleType2.FIT_XY);
    }

    /** Loads the file at this address (a url, a local path or file:///android_asset/...) without playing it. */
    private void load(String source, boolean loop) {
        PagRequest request = PagLoader.INSTANCE.load(source);
        request.loop(loop);
        // With auto-play off, whether the file plays depends only on the flag check in the result
        // callback.
        request.autoPlay(false);
        request.onResult(loaded -> {
            // The flag is read when the result arrives, not when loading starts, so a pause() in
            // between keeps the file from playing.
            if (loaded && playWhenLoaded) {
                // Calls PAGView's play directly; the flag is already true at this point.
                super.play();
            }
            // The callback is a Kotlin function returning Unit, so Java code has to return the
            // Unit instance.
            return kotlin.Unit.INSTANCE;
        });
        request.into(this);
    }

    private void loadAsset(String assetPath, boolean loop) {
        load(PagRequest.ASSET_PREFIX + assetPath, loop);
    }

    /** 设置 assets 里的动效，play() 时播放 */
    public void setPagPath(String assetPath, boolean loop) {
        // The file loads without playing and waits for a later play().
        playWhenLoaded = false;
        loadAsset(assetPath, loop);
    }

    public void playPagFromAssets(String assetPath, boolean loop) {
        playWhenLoaded = true;
        loadAsset(assetPath, loop);
    }

    public void playPag(String assetPath, boolean loop) {
        playPagFromAssets(assetPath, loop);
    }

    public void playAsset(String assetPath, boolean loop) {
        playPagFromAssets(assetPath, loop);
    }

    public void loadAndPlay(String assetPath, boolean loop) {
        playPagFromAssets(assetPath, loop);
    }

    /**
     * An overload taking a path; it does not replace the no-argument play().
     */
    public void play(String assetPath, boolean loop) {
        playPagFromAssets(assetPath, loop);
    }

    public void playPagFromUrl(String url, boolean loop) {
        playWhenLoaded = true;
        load(url, loop);
    }

    @Override
    public void play() {
        // The flag is set first, so if the file is still loading it starts as soon as it arrives.
        playWhenLoaded = true;
        super.play();
    }

    @Override
    public void pause() {
        // Clearing the flag stops a load that finishes later from starting playback.
        playWhenLoaded = false;
        super.pause();
    }

    /** 继续播放 view(列表里的动效回到可见时) */
    public void resume(View view) {
        // Acts on the given view, not on this one. If that view is a SmartPagView, its own play()
        // runs and sets its flag.
        if (view instanceof PAGView) {
            ((PAGView) view).play();
        }
    }

    /** 暂停 view(列表里的动效不可见时) */
    public void pause(View view) {
        if (view instanceof PAGView) {
            ((PAGView) view).pause();
        }
    }

    /** 停止动效, 保留动效文件 */
    public void stopAnimation() {
        playWhenLoaded = false;
        stop();
    }

    /** 停止并放开动效文件 */
    public void releasePag() {
        playWhenLoaded = false;
        stop();
        // Drops the composition, so play() has nothing to show until another file is loaded.
        setComposition(null);
    }
}
