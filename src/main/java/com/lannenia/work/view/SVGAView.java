/*
 * A FrameLayout that plays one gift animation at a time and can show a sliding nickname banner.
 * The player is SVGA, Lottie, PAG, MP4 video or graffiti drawing, chosen from the bean's URL and
 * type. play() bumps playbackGeneration, and most asynchronous callbacks capture the generation
 * they started under and return early once it no longer matches, so work from a replaced playback
 * is dropped. An optional AnimationFpsProvider caps frame rates per format, receives playback
 * events and SVGA frame reports, and makes reset and release also clear the listener, bean and
 * format. getPlaybackStatus reports whether the current cap has taken effect.
 */
package com.lannenia.work.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.util.UnstableApi;

import media.glide.WeMediaLoader;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightTextBean;

import animation.pag.AnimationType;
import app.animation4.AvatarUrlUtils;
import app.animation4.FrameRateHelper;
import app.common.util.AnimViewHelper;
import app.media.view.MediaTypes;
import app.media.view.SimpleAnimationCallback;
import app.player5.AnimatedImage;
import app.util.DensityUtils;
import app.util.Logger2;
import app.util.ViewUtils;

import animation.listener.AnimationListenerAdapter;
import animation.listener.LoadCallback;

import com.airbnb.lottie.FrameRateCaps;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.b_2;
import com.opensource.svgaplayer.e_2;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.lannenia.work.R;
import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.ISVGAConfig;
import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.video.VideoGiftView;
import com.lannenia.work.view.drawgift.view.DrawGiftPlayView;

import kotlin.Unit;

import java.util.List;

import java.util.Collections;

import pag.target.PagAnimMediaTarget;

import media.service.ServiceRequestBuilder;

import callback.SvgaLoadListener;

import cn.ralvitor.image.ImageLoader;


@UnstableApi
public class SVGAView extends FrameLayout {

    /**
     * Supplies a target fps for a format name ("svga", "lottie" or "pag"); callers clamp it with
     * Math.max(0, ...), so 0 or a negative value means no dynamic cap. onFrameDrawn is called for
     * SVGA frames, and only while shouldReportFrames returns true.
     */
    public interface AnimationFpsProvider {
        int getFps(@NonNull String type);

        default boolean shouldReportFrames() {
            return false;
        }

        default void onAttach(SVGAView view) {
        }

        default void onPlaybackStart() {
        }

        default void onFrameDrawn(SVGAView view, SVGADialogBean bean,
                                  int totalFrames, int targetFps, int currentFrame) {
        }

        default void onPlaybackEvent(SVGAView view, SVGADialogBean bean,
                                     String type, String status) {
        }

        default void onDetach(SVGAView view) {
        }
    }

    /**
     * Incremented by play() and, when a provider is set, by reset() and releaseResources();
     * callbacks compare their captured copy against it.
     */
    public int playbackGeneration;
    /**
     * Set when a player reports its start, or when the PAG frame rate is first read; until then
     * getPlaybackStatus answers "not_loaded".
     */
    public boolean animationStarted;
    /**
     * Set by load or start failures of the current generation; getPlaybackStatus then answers
     * "failed".
     */
    public boolean loadFailed;
    /**
     * Load timing works as a set: markStartTime records elapsedRealtime only while timingEnabled
     * (a non-empty URL). reportAnimationStart then sends the delay to listener.onLoad at most once
     * per play, guarded by animationReported.
     */
    public boolean timingEnabled;
    public boolean animationReported;
    public long animationStartTime;
    @Nullable
    public SVGADialogBean dialogBean;
    @Nullable
    public SimpleAnimationCallback listener;
    @Nullable
    public AnimationFpsProvider fpsProvider;
    /**
     * Format chosen by resolveFormat for the current play; it becomes "" after reset or release
     * when a provider is set.
     */
    public String playbackFormat = "";
    /**
     * Becomes true whenever a dynamic Lottie cap is applied. While it is true,
     * updateLottieFrameRate calls FrameRateCaps.t even when the computed target is not positive.
     */
    public boolean fpsAdjusting;
    /**
     * The SVGA view's own target fps, captured the first time a non-null provider is set;
     * resolveFps uses it as a ceiling or fallback for "svga".
     */
    @Nullable
    public Integer svgaFps;
    /**
     * Lottie view's max frame rate cached by updateLottieFrameRate; it is cleared once the view's
     * rate matches the effective target with no dynamic cap.
     */
    @Nullable
    public Float lottieFps;
    /**
     * PAG view's own max frame rate, filled in by onPagSizeReady once a positive finite value is
     * read; resetPagFps clears it for each PAG play.
     */
    @Nullable
    public Float pagFps;
    /**
     * True while a PAG cap could not be applied yet or is not confirmed by the view.
     */
    public boolean fpsUpdatePending;
    /**
     * Main-looper handler for PAG completions; each is posted with its target as token so
     * releasePag can cancel them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAImageView svgaImageView;
    public LottieAnimationView lottieView;
    public DrawGiftPlayView drawGiftView;
    public VideoGiftView videoGiftView;
    public RendaLorImageView pagImageView;
    @Nullable
    public PagAnimMediaTarget<RendaLorImageView> pagTarget;

    public FrameLayout nickContainer;
    public TextView nickView;
    public ImageView nickBgView;

    /**
     * URL of the current play, used for timing reports and monitor warnings.
     */
    public String currentUrl = "";
    public boolean looping = false;
    public boolean muted;

    public SVGAView(Context context) {
        this(context, null);
    }

    public SVGAView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before any play method because every player, the nickname views and both listeners
     * are bound here.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.dialog_svga_image, this);

        pagImageView = findViewById(R.id.pag_image_view);
        videoGiftView = findViewById(R.id.video_gift_view);
        svgaImageView = findViewById(R.id.iv_svga);
        lottieView = findViewById(R.id.lottie_animation_view);
        nickView = findViewById(R.id.tv_nick);
        nickBgView = findViewById(R.id.nick_bg_iv);
        nickContainer = findViewById(R.id.nick_fl);
        // ✅ 涂涂鸦
        drawGiftView = findViewById(R.id.draw_gift_play_view);
        drawGiftView.setOnDrawAnimationListener(new DrawGiftPlayView.OnDrawAnimationListener() {
            @Override
            public void onDrawStart(DrawGiftPlayView view) {
            }

            // Clears the DrawGiftInfo before hiding the view, then reports the end of drawing
            // through onFinished.
            @Override
            public void onDrawEnd(DrawGiftPlayView view) {
                // 清理数据
                clearDrawGiftTag();

                // 隐藏View
                view.setVisibility(GONE);

                // 回调
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
            }

            // On detach, the provider gets "detached", the banner animation stops and PAG is
            // released, then the listener gets onRepeat; the listener itself stays set.
            @Override
            public void onViewDetachedFromWindow(@NonNull View view) {
                dispatchPlaybackEvent("detached");
                nickContainer.clearAnimation();
                releasePag();
                if (listener != null) {
                    listener.onRepeat();
                }
            }
        });
    }

    /**
     * Captures generation and listener now, so buffering reports go to the listener of this play
     * and stop once a newer play starts. The view's Context must be a LifecycleOwner, or the cast
     * throws ClassCastException.
     */
    public final void setupVideoGift(SVGADialogBean dialogBean) {
        int generation = playbackGeneration;
        SimpleAnimationCallback targetListener = listener;
        videoGiftView.setOnBufferingListener((position, duration, type,
                                              state) -> onVideoBuffering(
                generation, targetListener, position, duration, type, state));
        // Sound is closed when the view is muted or the bean has playSound false.
        boolean closeSound = muted || !dialogBean.playSound;
        videoGiftView.initPlayer(getContext(), ((LifecycleOwner) getContext()), playerAction,
                monitor, AlphaVideoViewType.GL_SURFACE_VIEW, closeSound, VideoGiftView.PlayerType.EXO_PLAYER);
        videoGiftView.attachView();
    }

    /**
     * Stores the flag and passes it to svgaImageView.k. A ready video player gets setMute;
     * otherwise a default player is initialised with the flag. Exceptions from the video path are
     * caught, so the stored flag and the SVGA call still take effect.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        svgaImageView.k(muted);
        try {
            if (videoGiftView.isPlayerReady()) {
                videoGiftView.setMute(this.muted);
            } else {
                videoGiftView.initDefaultPlayer(getContext(), ((LifecycleOwner) getContext()), playerAction, monitor, AlphaVideoViewType.GL_SURFACE_VIEW, this.muted);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Treats a detached view as destroyed. Otherwise it walks the ContextWrapper chain to the
     * first Activity and reports whether it is finishing or destroyed. A wrapper whose base is
     * itself counts as destroyed; a chain that ends in a non-null non-wrapper Context returns
     * false.
     */
    public final boolean isHostDestroyed() {
        if (!isAttachedToWindow()) return true;
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            Context next = ((ContextWrapper) context).getBaseContext();
            if (next == context) return true;
            context = next;
        }
        return context == null;
    }

    /**
     * startAction feeds load timing; endAction calls onFinished on whatever listener is current,
     * with no generation check.
     */
    public final IPlayerAction playerAction = new IPlayerAction() {
        @Override
        public void onVideoSizeChanged(int vw, int vh, @NonNull ScaleType st) {
        }

        @Override
        public void startAction() {
            reportAnimationStart();
        }

        @Override
        public void endAction() {
            if (listener != null) {
                listener.onFinished();
            }
        }
    };

    /**
     * Only failed monitor reports are forwarded, as warnings carrying currentUrl.
     */
    public final IMonitor monitor = new IMonitor() {
        @Override
        public void monitor(boolean success, @NonNull String playType, int what, int extra, @NonNull String errorInfo) {
            if (!success && listener != null) {
                listener.onWarning("url:" + currentUrl + ";" + errorInfo);
            }
        }
    };

    /**
     * Shows only the SVGA view, installs a generation-checked callback when a listener exists,
     * then loads the file. The fps resolved for "svga" is passed in the load options.
     */
    public final void playSvga(SVGADialogBean dialogBean) {
        int generation = playbackGeneration;
        ViewUtils.setVisibility(lottieView, GONE);
        ViewUtils.setVisibility(pagImageView, GONE);
        ViewUtils.setVisibility(svgaImageView, VISIBLE);
        // Defaults to CENTER_CROP when the bean gives no scale type.
        svgaImageView.setScaleType(dialogBean.scale_type != null ? dialogBean.scale_type : ImageView.ScaleType.CENTER_CROP);
        // Loops change only when a provider is present or looping is on: -1 repeats forever and 1
        // plays once. Otherwise the view keeps its previous loop count.
        if (fpsProvider != null || looping) {
            svgaImageView.setLoops(looping ? -1 : 1);
        }

        if (listener != null) {
            svgaImageView.setCallback(new SimpleAnimationCallback(0) {
                @Override
                public void onFinished() {
                    if (generation != playbackGeneration) {
                        return;
                    }
                    dispatchPlaybackEvent("completed");
                    SimpleAnimationCallback item = listener;
                    if (item != null) {
                        item.onFinished();
                    }
                }

                @Override
                public void onRepeat() {
                    if (generation != playbackGeneration) {
                        return;
                    }
                    SimpleAnimationCallback targetListener = listener;
                    if (targetListener != null) {
                        targetListener.onRepeat();
                    }
                }

                @Override
                public void onStep(int frameIndex, double percentage) {
                    if (generation != playbackGeneration) {
                        return;
                    }
                    AnimationFpsProvider item = fpsProvider;
                    if (item == null) {
                        return;
                    }
                    try {
                        if (!item.shouldReportFrames()) {
                            return;
                        }
                        if (svgaImageView.getDrawable() instanceof AnimatedImage) {
                            e_2 svgaVideoItem =
                                    ((AnimatedImage) svgaImageView.getDrawable()).getVideoItem();
                            fpsProvider.onFrameDrawn(SVGAView.this, dialogBean, svgaVideoItem.e,
                                    svgaImageView.getTargetFps(), frameIndex);
                        }
                    } catch (RuntimeException ignored) {
                    }
                }

                // Order matters: the provider hears onPlaybackStart, the SVGA target fps is set
                // from resolveFps, load timing is reported, and only then are dynamic configs
                // applied.
                @Override
                public void onStart() {
                    if (generation != playbackGeneration) {
                        return;
                    }
                    AnimationFpsProvider item = fpsProvider;
                    if (item != null) {
                        try {
                            item.onPlaybackStart();
                        } catch (RuntimeException ignored) {
                        }
                        svgaImageView.setTargetFps(resolveFps("svga"));
                    }
                    reportAnimationStart();
                    // With a provider, configs are skipped if the generation changed during the
                    // calls above or the listener is gone.
                    if (fpsProvider != null && (generation != playbackGeneration || listener == null)) {
                        return;
                    }
                    List<? extends ISVGAConfig> configs = dialogBean.configs;
                    if (configs == null || configs.isEmpty()) {
                        return;
                    }
                    // Configs are applied only when the drawable is an AnimatedImage with a
                    // dynamic item.
                    b_2 videoItem = svgaImageView.getDrawable() instanceof AnimatedImage ? ((AnimatedImage) svgaImageView.getDrawable()).getDynamicItem() : null;
                    if (videoItem != null) {
                        for (ISVGAConfig config : configs) {
                            int keyType = config.getKeyType();
                            // keyType 0 is an image whose URL is sized to 60dp through
                            // AvatarUrlUtils; keyType 1 is text; any other key type is ignored.
                            if (keyType == 0) {
                                String key = config.getKey();
                                String url = config.getContent();
                                String scaledUrl = AvatarUrlUtils.getSizedUrl(config.getContent(), DensityUtils.dp2px(getContext(), 60.0F));
                                setImageConfig(videoItem, scaledUrl, config.getKey());
                            } else if (keyType == 1) {
                                String key = config.getKey();
                                String text = config.getContent();
                                String color = config.getTextColor();
                                int fontSize = config.getTextSize();
                                setTextConfig(videoItem, text, config.getKey(), config.getTextColor(), config.getTextSize(), config.isSingleLineText(), toAlignment(config.getGravity()));
                            }
                        }
                    }
                }

                // Gravity 1 maps to ALIGN_NORMAL and 2 to ALIGN_OPPOSITE; any other value,
                // including 0, centres the text.
                public final Layout.Alignment toAlignment(int gravity) {
                    switch (gravity) {
                        case 1:
                            return Layout.Alignment.ALIGN_NORMAL;
                        case 2:
                            return Layout.Alignment.ALIGN_OPPOSITE;
                        default:
                            return Layout.Alignment.ALIGN_CENTER;
                    }
                }

                @Override
                public void onPause() {
                    if (generation == playbackGeneration) {
                        dispatchPlaybackEvent("paused");
                    }
                }
            });
        }

        // Timing starts before the load is requested, so the reported delay covers download and
        // decode.
        markStartTime();
        ImageLoader.ImageOptions options = new ImageLoader.ImageOptions(-1, -1);
        options.setFlags(resolveFps("svga"));
        ImageLoader.getInstance().loadWithAllCallbacks(getContext(), svgaImageView, dialogBean.svga_url, options, new SvgaLoadListener(0) {
            @Override
            public void onLoadReady(e_2 video) {
                if (generation != playbackGeneration) {
                    return;
                }
                // When muted or sound is off, video.h is replaced with an empty list before
                // playback.
                if (video != null && (muted || !dialogBean.playSound)) {
                    video.h = Collections.emptyList();
                }
            }

            @Override
            public void onLoadFailed() {
                if (generation != playbackGeneration) {
                    return;
                }
                loadFailed = true;
                if (listener != null) {
                    listener.onError2("svga_load_failed;url=" + dialogBean.svga_url);
                    if (fpsProvider == null || generation == playbackGeneration && listener != null) {
                        listener.onFinished();
                    }
                }
            }
        });
    }

    /**
     * Does nothing for an empty URL or key. The bitmap loads asynchronously and goes to
     * videoItem.x under the key, unless the generation changed meanwhile or the bitmap is null.
     * Load failures are ignored.
     */
    public final void setImageConfig(b_2 videoItem, String url, String key) {
        if (TextUtils.isEmpty(url)) return;
        if (!TextUtils.isEmpty(key)) {
            int generation = playbackGeneration;
            app.animation4.ImageLoader.loadBitmapDefault(getContext(), url, new app.animation4.ImageLoader.ImageCallback<Bitmap>() {
                @Override
                public void onSuccess(@Nullable Bitmap resource, @Nullable View view) {
                    if (generation != playbackGeneration) {
                        return;
                    }
                    if (resource != null) videoItem.x(resource, key);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public final void setTextConfig(b_2 videoItem, String str, String key, String textColor, int textSize, boolean isMaxLine, Layout.Alignment aligment) {
        if (TextUtils.isEmpty(key))
            return;
        str = str == null ? "" : str;
        String singleLineText = str.replace('\n', ' ');
        singleLineText = singleLineText.replace('\r', ' ');
        TextPaint paint = new TextPaint();
        try {
            paint.setColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));
        } catch (Exception e) {
            paint.setColor(Color.WHITE);
        }

        paint.setTextSize((textSize > 0) ? (float) textSize : 24F);
        StaticLayout textLayout;
        if (isMaxLine) {
            // Single-line text has CR and LF replaced by spaces and is laid out exactly as wide as
            // it measures, with a minimum of 1 for empty text.
            int width = Math.max(1, (int) Math.ceil(paint.measureText(singleLineText)));
            textLayout = StaticLayout.Builder.obtain(singleLineText, 0, singleLineText.length(), paint, width)
                    .setAlignment(aligment)
                    .setMaxLines(1)
                    .build();
        } else {
            // Multi-line text keeps its line breaks and is built as wide as its widest line, with a
            // minimum of 1.
            int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(str, paint)));
            textLayout = StaticLayout.Builder.obtain(str, 0, str.length(), paint, width)
                    .setAlignment(aligment)
                    .build();
        }
        videoItem.E(textLayout, key);
    }

    /**
     * Fails fast through onError2 and onFinished when the Lottie view is missing. Otherwise it
     * shows only the Lottie view, resets its listeners and loads from the URL.
     */
    public final void playLottie(SVGADialogBean dialogBean) {
        int generation = playbackGeneration;
        LottieAnimationView targetLottieView = lottieView;
        if (targetLottieView == null) {
            if (listener != null) {
                listener.onError2("lottie_view_unavailable;url=" + dialogBean.svga_url);
                if (fpsProvider == null || generation == playbackGeneration && listener != null) {
                    listener.onFinished();
                }
            }
            return;
        }
        ViewUtils.setVisibility(targetLottieView, VISIBLE);
        ViewUtils.setVisibility(pagImageView, GONE);
        ViewUtils.setVisibility(svgaImageView, GONE);
        // With a provider, the frame-rate cap is updated before the repeat count is set: -1
        // repeats forever and 0 plays once.
        if (fpsProvider != null) {
            updateLottieFrameRate();
        }
        if (fpsProvider != null || looping) {
            targetLottieView.setRepeatCount(looping ? -1 : 0);
        }
        // Listeners left by earlier plays are removed so each play has exactly one set.
        targetLottieView.removeAllAnimatorListeners();
        targetLottieView.removeAllUpdateListeners();
        targetLottieView.removeAllLottieOnCompositionLoadedListener();

        targetLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (generation != playbackGeneration) {
                    return;
                }
                reportAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (generation != playbackGeneration) {
                    return;
                }
                postFinish(generation);
            }
        });
        // Async load failures go through onLottieFailed with this play's generation.
        targetLottieView.setFailureListener(error -> onLottieFailed(generation, dialogBean, error));
        try {
            markStartTime();
            targetLottieView.setAnimationFromUrl(dialogBean.svga_url);
            // With a provider, playAnimation is skipped if the generation changed during
            // setAnimationFromUrl or the listener is gone.
            if (fpsProvider != null && (generation != playbackGeneration || listener == null)) {
                return;
            }
            targetLottieView.playAnimation();
        } catch (Exception e) {
            if (generation == playbackGeneration) {
                loadFailed = true;
            }
            if (generation == playbackGeneration && listener != null) {
                listener.onError2("lottie_start_exception;url=" + dialogBean.svga_url + ";error=" + e.getClass().getSimpleName() + ":" + e.getMessage());
                if (fpsProvider == null || generation == playbackGeneration && listener != null) {
                    listener.onFinished();
                }
            }
        }
    }

    /**
     * Ignores stale failures. The message is "unknown" for a null error, otherwise
     * SimpleName:message. Completion is still posted after the error.
     */
    public final void onLottieFailed(int generation, SVGADialogBean dialogBean, Throwable error) {
        if (generation != playbackGeneration) {
            return;
        }
        loadFailed = true;
        if (listener != null) {
            String message = error == null ? "unknown" : error.getClass().getSimpleName() + ":" + error.getMessage();
            listener.onError2("lottie_load_failed;url=" + dialogBean.svga_url + ";error=" + message);
        }
        postFinish(generation);
    }

    /**
     * With a provider, stale or listener-less finishes are dropped here. The rest are posted to
     * lottieView so finishPlayback runs after the current callback returns, and it rechecks the
     * generation.
     */
    public final void postFinish(int generation) {
        if (fpsProvider != null && (generation != playbackGeneration || listener == null)) {
            return;
        }
        lottieView.post(() -> finishPlayback(generation));
    }

    /**
     * Shows the draw view and hides the other players, tags the view with the bean's DrawGiftInfo
     * and posts the prepare task.
     */
    public final void playGraffiti(SVGADialogBean dialogBean) {
        int generation = playbackGeneration;
        drawGiftView.setVisibility(View.VISIBLE);
        ViewUtils.setVisibility(lottieView, View.GONE);
        ViewUtils.setVisibility(pagImageView, View.GONE);
        ViewUtils.setVisibility(svgaImageView, View.GONE);
        // 按绘制比例设置宽高比
        if (dialogBean.mDrawGiftInfo.ratio != 0) {
            ViewGroup.LayoutParams layoutParams = drawGiftView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                constraintLayoutParams.dimensionRatio = String.valueOf(1f / dialogBean.mDrawGiftInfo.ratio);
                drawGiftView.requestLayout();
            }
        }
        // The tag lets clearDrawGiftTag release the info on draw end, prepare failure, reset and
        // release.
        drawGiftView.setTag(dialogBean.mDrawGiftInfo);

        // 解析数据
        drawGiftView.post(new DrawGiftPrepareTask(this, dialogBean, generation));
    }

    /**
     * The DrawGiftInfo is cleared when the tag holds it directly or inside an SVGADialogBean. The
     * tag is always nulled.
     */
    public final void clearDrawGiftTag() {
        Object tag = drawGiftView.getTag();
        if (tag instanceof DrawGiftInfo) {
            ((DrawGiftInfo) tag).clear();
        } else if (tag instanceof SVGADialogBean) {
            DrawGiftInfo info = ((SVGADialogBean) tag).mDrawGiftInfo;
            if (info != null) info.clear();  // 清理 DrawGiftInfo 内的资源
        }
        drawGiftView.setTag(null);
    }

    /**
     * Hides the other players, prepares a fresh video player and starts it with ScaleAspectFill.
     * Sound plays only when the view is not muted and the bean allows it.
     */
    public final void playMp4(SVGADialogBean dialogBean) {
        ViewUtils.setVisibility(lottieView, View.GONE);
        ViewUtils.setVisibility(pagImageView, View.GONE);
        ViewUtils.setVisibility(svgaImageView, View.GONE);
        setupVideoGift(dialogBean);
        markStartTime();
        videoGiftView.startPlay(dialogBean.svga_url, looping, ScaleType.ScaleAspectFill.ordinal(), !muted && dialogBean.playSound);
    }

    /**
     * Each play creates its own PagAnimMediaTarget and stores it in pagTarget; completions for any
     * other target are ignored.
     */
    public final void playPag(SVGADialogBean dialogBean) {
        int generation = playbackGeneration;
        PagAnimMediaTarget<RendaLorImageView> target = new PagAnimMediaTarget<>(pagImageView);
        pagTarget = target;
        ViewUtils.setVisibility(lottieView, GONE);
        ViewUtils.setVisibility(pagImageView, VISIBLE);
        ViewUtils.setVisibility(svgaImageView, GONE);
        resetPagFps();
        markStartTime();
        ServiceRequestBuilder builder = WeMediaLoader.withView(pagImageView);
        builder.setUrl(dialogBean.svga_url);
        builder.setDelayMillis(0);
        // With a provider, a pre-autoplay hook reads the PAG frame rate, and fpsUpdatePending
        // stays true until that succeeds.
        if (fpsProvider != null) {
            fpsUpdatePending = true;
            FrameRateHelper.setBeforeAutoPlay(builder, view -> {
                onPagViewReady(dialogBean, generation, view);
                return kotlin.Unit.INSTANCE;
            });
        }
        // -1 when looping and 1 otherwise, the same values setLoops gets in playSvga.
        builder.priority = looping ? -1 : 1;
        builder.progressListener = new LoadCallback() {
            @Override
            public void onFailed(@NonNull String msg) {
                postPagCompletion(target, generation, false,
                        "pag_load_failed");
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoaded(@NonNull Object res) {
            }
        };
        builder.loadListener = new AnimationListenerAdapter(0) {
            @Override
            public void onRepeat(@NonNull AnimationType type, long count) {
                if (generation != playbackGeneration) {
                    return;
                }
                reportAnimationStart();
            }

            @Override
            public void onFrameSize(@NonNull AnimationType type, int width, int height) {
                if (generation != playbackGeneration) {
                    return;
                }
                if (listener != null) {
                    listener.onSizeReady();
                }
            }

            // Both normal and interrupted finishes go through the handler, so completion always
            // runs on the main looper.
            @Override
            public void onFinish(@NonNull AnimationType type, boolean completed) {
                postPagCompletion(target, generation, completed,
                        "pag_animation_not_completed");
            }
        };
        builder.loadTarget(target);
    }

    /**
     * Posts at the current uptime with the target as token, so releasePag's
     * removeCallbacksAndMessages(target) cancels completions still queued. postAtTime returns
     * false when the looper is quitting, which is only logged.
     */
    public final void postPagCompletion(
            PagAnimMediaTarget<RendaLorImageView> target,
            int generation, boolean completed, String diagnostic) {
        boolean posted = handler.postAtTime(() -> handlePagCompletion(
                generation, target, completed, diagnostic), target, SystemClock.uptimeMillis());
        if (!posted) {
            Logger2.logVerboseLazy("SVGAView",
                    () -> "PAG completion could not be queued");
        }
    }

    /**
     * Rechecks generation and target after each outward call, because a diagnostic or
     * playback-event callback may start a new play or release this one. If the host is destroyed,
     * PAG is released and no callback runs. Otherwise an uncompleted finish sets loadFailed and
     * reports the diagnostic, then the event is dispatched, PAG is released and onFinished runs.
     */
    public final void handlePagCompletion(
            int generation, PagAnimMediaTarget<RendaLorImageView> target,
            boolean completed, String diagnostic) {
        if (generation != playbackGeneration || pagTarget != target) {
            return;
        }
        if (isHostDestroyed()) {
            releasePag();
            return;
        }
        if (!completed) {
            loadFailed = true;
            if (listener != null) {
                runSafely("diagnostic callback", () -> reportDiagnostic(diagnostic));
            }
        }
        if (generation != playbackGeneration || pagTarget != target) {
            return;
        }
        dispatchPlaybackEvent(completed ? "completed" : "interrupted");
        if (generation != playbackGeneration || pagTarget != target) {
            return;
        }
        releasePag();
        if (generation == playbackGeneration
                && !isHostDestroyed()
                && listener != null) {
            runSafely("completion callback", this::notifyComplete);
        }
    }

    /**
     * Callers check listener for null before calling this.
     */
    public final void reportDiagnostic(String message) {
        listener.onError2(message);
    }

    public final void notifyComplete() {
        listener.onFinished();
    }

    /**
     * Applies only while the bean is still the current one and a provider is set.
     */
    public final Unit onPagViewReady(
            SVGADialogBean dialogBean, int generation, View view) {
        if (fpsProvider != null && dialogBean == this.dialogBean) {
            onPagSizeReady(generation, view);
        }
        return Unit.INSTANCE;
    }

    public final void resetPagFps() {
        pagFps = null;
        fpsUpdatePending = false;
    }

    /**
     * Ignores stale generations, missing listeners and views other than pagImageView. A cached
     * pagFps is reapplied. Otherwise the view's max rate is read, and a value of 0 or less, NaN or
     * infinity leaves the update pending for a later call.
     */
    public final void onPagSizeReady(int generation, @NonNull View frame) {
        if (generation != playbackGeneration || listener == null) {
            return;
        }
        if (frame != pagImageView) {
            return;
        }
        if (pagFps != null) {
            updatePagFrameRate();
            return;
        }
        Float framesPerSecond = FrameRateHelper.getPagMaxFrameRate(
                pagImageView);
        if (framesPerSecond <= 0f || Float.isNaN(framesPerSecond)
                || Float.isInfinite(framesPerSecond)) {
            fpsUpdatePending = true;
            return;
        }
        pagFps = framesPerSecond;
        // Marks the play as started so getPlaybackStatus can move past "not_loaded".
        animationStarted = true;
        updatePagFrameRate();
    }

    /**
     * Clears pagTarget before any teardown, so re-entrant calls return at once. Each step runs
     * through runSafely so one failure does not skip the rest.
     */
    public final void releasePag() {
        PagAnimMediaTarget<RendaLorImageView> target = pagTarget;
        pagTarget = null;
        if (target == null) {
            return;
        }
        handler.removeCallbacksAndMessages(target);
        runSafely("target destroy", target::destroy);
        runSafely("request clear", () -> clearGlideTarget(target));
        runSafely("reusable reset", pagImageView::resetReusable);
    }

    public final void clearGlideTarget(PagAnimMediaTarget<RendaLorImageView> target) {
        Glide.with(getContext().getApplicationContext()).clear(target);
    }

    /**
     * True only for a PAG play with a provider and bean whose status is "pending" or "deferred".
     */
    public boolean isFrameRatePending() {
        return fpsProvider != null && TextUtils.equals(playbackFormat, "pag") && dialogBean != null && ("pending".equals(getPlaybackStatus()) || "deferred".equals(getPlaybackStatus()));
    }

    /**
     * Snapshots provider and bean, and does nothing if either is null; provider exceptions are
     * swallowed so playback continues.
     */
    public final void dispatchPlaybackEvent(String event) {
        AnimationFpsProvider targetProvider = fpsProvider;
        SVGADialogBean targetBean = dialogBean;
        if (targetProvider == null || targetBean == null) {
            return;
        }
        try {
            targetProvider.onPlaybackEvent(this, targetBean, playbackFormat, event);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * For "svga", a provider value of 30 with svgaFps 20 gives 20; a provider value of 0 with
     * svgaFps 20 gives 20. An exempt bean or no provider makes the provider value 0. Other types
     * return the clamped provider value.
     */
    public final int resolveFps(@NonNull String type) {
        AnimationFpsProvider item = fpsProvider;
        SVGADialogBean bean = dialogBean;
        int targetFps = item == null || bean != null && bean.animationFpsExempt ? 0
                : Math.max(0, item.getFps(type));
        if (TextUtils.equals(type, "svga") && svgaFps != null) {
            if (targetFps > 0 && svgaFps > 0) {
                return Math.min(targetFps, svgaFps);
            }
            return targetFps > 0 ? targetFps : svgaFps;
        }
        return targetFps;
    }

    /**
     * The cap is the lower of the dynamic fps and the Lottie view's own rate, or whichever is
     * positive: dynamic 30 with lottieFps 60 gives 30, and dynamic 0 gives 60. With no dynamic
     * cap, the cached rate is dropped once the view reports the effective value.
     */
    public final void updateLottieFrameRate() {
        if (lottieFps == null) {
            lottieFps = FrameRateHelper.getLottieMaxFrameRate(lottieView);
        }
        if (lottieFps == null) {
            return;
        }
        int dynamicFps = resolveFps("lottie");
        float targetFps;
        if (dynamicFps > 0 && lottieFps > 0f) {
            targetFps = Math.min(dynamicFps, lottieFps);
        } else if (dynamicFps > 0) {
            targetFps = dynamicFps;
        } else {
            targetFps = lottieFps;
        }
        if (targetFps > 0 && !Float.isInfinite(targetFps)) {
            FrameRateCaps.setMaxFrameRate(lottieView, targetFps);
        } else if (targetFps == Float.POSITIVE_INFINITY || fpsAdjusting) {
            FrameRateCaps.t(lottieView);
        }
        if (dynamicFps > 0) {
            fpsAdjusting = true;
            return;
        }
        Float current = FrameRateHelper.getLottieMaxFrameRate(lottieView);
        float effective = targetFps > 0f && !Float.isInfinite(targetFps)
                ? targetFps : Float.POSITIVE_INFINITY;
        if (Float.compare(current, effective) == 0) {
            lottieFps = null;
            fpsAdjusting = false;
        }
    }

    /**
     * Without pagFps or a bean, it only marks the update pending. Dynamic 24 with pagFps 60 gives
     * 24, and an exempt bean gives 60. The update counts as done only when the view reports
     * nothing pending and its rate equals the target.
     */
    public final void updatePagFrameRate() {
        if (pagFps == null || dialogBean == null) {
            fpsUpdatePending = true;
            return;
        }
        float dynamicFps = dialogBean.animationFpsExempt ? 0f
                : fpsProvider == null ? 0f : Math.max(0, fpsProvider.getFps("pag"));
        float targetFps;
        if (dynamicFps > 0f && pagFps > 0f) {
            targetFps = Math.min(dynamicFps, pagFps);
        } else {
            targetFps = dynamicFps > 0f ? dynamicFps : pagFps;
        }
        if (!FrameRateHelper.setPagMaxFrameRate(pagImageView, targetFps)) {
            fpsUpdatePending = true;
            return;
        }
        Boolean updatePending = FrameRateHelper.isPagFrameRateUpdatePending(pagImageView);
        Float current = FrameRateHelper.getPagMaxFrameRate(pagImageView);
        fpsUpdatePending = !(Boolean.FALSE.equals(updatePending)
                && Float.compare(current, targetFps) == 0);
    }

    /**
     * Reports at most once per play, and the delay is clamped at 0. animationStarted is set even
     * when timing is off.
     */
    public final void reportAnimationStart() {
        animationStarted = true;
        if (timingEnabled && !animationReported && animationStartTime > 0L && listener != null) {
            animationReported = true;
            listener.onLoad(currentUrl, Math.max(0L, SystemClock.elapsedRealtime() - animationStartTime));
            Log.e("AnimationTiming", "reportAnimationStart: " + (SystemClock.elapsedRealtime() - animationStartTime) + ",url=" + currentUrl);
        }
    }

    /**
     * Runs only for the current generation with a listener set, sending "completed" before
     * onFinished.
     */
    public final void finishPlayback(int generation) {
        if (generation != playbackGeneration || listener == null) {
            return;
        }
        dispatchPlaybackEvent("completed");
        listener.onFinished();
    }

    public final void resetVideoGift() {
        videoGiftView.resetPlayer();
    }

    /**
     * Uses the listener captured at setup rather than the current one, and stops once the
     * generation moves on.
     */
    public final void onVideoBuffering(int generation, SimpleAnimationCallback targetListener,
                                  long position, long duration, String type, String state) {
        if (generation != playbackGeneration || targetListener == null) {
            return;
        }
        targetListener.onReport(position, duration, type, state);
    }

    /**
     * Catches only RuntimeException and logs its type lazily with a "PAG" prefix; errors still
     * propagate.
     */
    public final void runSafely(String operation, Runnable action) {
        try {
            action.run();
        } catch (RuntimeException exception) {
            Logger2.logVerboseLazy("SVGAView",
                    () -> "PAG " + operation + " failed: " + exception.getClass().getSimpleName());
        }
    }

    /**
     * The provider hears attach after the superclass has attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnimationFpsProvider provider = fpsProvider;
        if (provider != null) {
            provider.onAttach(this);
        }
    }

    /**
     * The provider hears detach before the superclass detaches.
     */
    @Override
    public void onDetachedFromWindow() {
        AnimationFpsProvider provider = fpsProvider;
        if (provider != null) {
            provider.onDetach(this);
        }
        super.onDetachedFromWindow();
    }

    public final void markStartTime() {
        if (timingEnabled) {
            animationStartTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The generation check keeps a delayed hide from an older play off a newer play's banner.
     */
    public final void hideNick(int generation) {
        if (generation != playbackGeneration) {
            return;
        }
        nickContainer.setVisibility(GONE);
        nickContainer.clearAnimation();
    }

    /**
     * Requires an attached view; otherwise only the passed callback gets "view_not_attached". With
     * a provider the previous play is fully reset; without one only PAG is released. Then state is
     * reset, the player is started and the nickname banner shown.
     */
    public void play(@NonNull SVGADialogBean dialogBean, SimpleAnimationCallback callback) {
        if (!isAttachedToWindow()) {
            if (callback != null) {
                callback.onError2("view_not_attached");
            }
            return;
        }
        if (fpsProvider != null) {
            reset();
        } else {
            releasePag();
        }
        // With a provider the generation rises twice per play, once in reset and once here;
        // callbacks only compare for equality.
        playbackGeneration++;
        animationStarted = false;
        loadFailed = false;
        listener = callback;
        this.dialogBean = dialogBean;
        playbackFormat = resolveFormat(dialogBean);
        int generation = playbackGeneration;
        currentUrl = dialogBean.svga_url;
        timingEnabled = !TextUtils.isEmpty(currentUrl);
        animationReported = false;
        animationStartTime = 0L;

        if ("mp4".equals(playbackFormat)) {
            playMp4(dialogBean);
        } else if ("lottie".equals(playbackFormat)) {
            playLottie(dialogBean);
        } else if ("graffiti".equals(playbackFormat)) {
            playGraffiti(dialogBean);
        } else if ("pag".equals(playbackFormat)) {
            playPag(dialogBean);
        } else {
            playSvga(dialogBean);
        }
        // With a provider, the banner is skipped if starting the player changed the generation or
        // left no listener.
        if (fpsProvider != null && (generation != playbackGeneration || listener == null)) {
            return;
        }

        // The banner needs both a nickname and a background image.
        if (TextUtils.isEmpty(dialogBean.nick) || TextUtils.isEmpty(dialogBean.nick_bg)) {
            nickContainer.setVisibility(View.GONE);
            return;
        }
        ImageLoader.getInstance().loadBasic(getContext(), nickBgView, dialogBean.nick_bg);

        String nick = dialogBean.nick;
        // Names longer than 8 chars are cut: "ABCDEFGHIJ" becomes "ABCDEFGH…", and that shortened
        // name is what gets highlighted.
        if (nick.length() > 8) {
            nick = nick.substring(0, 8) + "…";
        }
        HighLightTextBean highLightTextBean = new HighLightTextBean();
        highLightTextBean.text = getContext().getString(R.string.enter_room_tip, nick);
        highLightTextBean.hl_color = "#FAC556";
        highLightTextBean.hl_parts = Collections.singletonList(nick);
        nickView.setText(CommonUtils2.highlightText(getContext(), highLightTextBean, R.color.white));
        nickContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
        nickContainer.startAnimation(animation);
        // Hides the banner after 2 seconds unless a newer play has started.
        nickContainer.postDelayed(() -> hideNick(generation), 2000L);
    }

    /**
     * Format comes from the URL, with the GRAFFITI type passed as a flag.
     */
    public final String resolveFormat(SVGADialogBean svgaBean) {
        boolean drawGiftAnimation = TextUtils.equals(svgaBean.type, "GRAFFITI");
        return MediaTypes.getMediaType(svgaBean.svga_url, drawGiftAnimation);
    }

    /**
     * Returns true whenever a provider is set. The cap is reapplied only when a bean is loaded and
     * the type matches the current format.
     */
    public boolean refreshFpsFor(@NonNull String type) {
        if (fpsProvider == null) {
            return false;
        }
        if (dialogBean != null && TextUtils.equals(type, playbackFormat)) {
            if (TextUtils.equals(type, "svga")) {
                svgaImageView.setTargetFps(resolveFps(type));
            } else if (TextUtils.equals(type, "pag")) {
                updatePagFrameRate();
            } else if (TextUtils.equals(type, "lottie")) {
                updateLottieFrameRate();
            }
        }
        return true;
    }

    /**
     * The first non-null provider records svgaFps from the SVGA view before any provider cap is
     * set. Setting the same provider again does nothing. Attach and detach notices go out only
     * while the view is attached.
     */
    public void setAnimationFpsProvider(@Nullable AnimationFpsProvider provider) {
        if (provider != null && svgaFps == null) {
            svgaFps = svgaImageView.getTargetFps();
        }
        if (fpsProvider == provider) {
            return;
        }
        AnimationFpsProvider oldProvider = fpsProvider;
        if (oldProvider != null && isAttachedToWindow()) {
            oldProvider.onDetach(this);
        }
        fpsProvider = provider;
        if (provider != null && isAttachedToWindow()) {
            provider.onAttach(this);
        }
    }

    public void setLoop(boolean b) {
        this.looping = b;
    }

    /**
     * Checks in order: no bean, exempt, failed, unsupported, not started, and a provider fps of 0
     * ("not_applicable"). Then it compares the view's actual rate with the expected cap. For PAG,
     * target 30 with pagFps 60 and a current rate of 30 gives "applied". A provider exception
     * gives "failed".
     */
    @NonNull
    public String getPlaybackStatus() {
        SVGADialogBean targetBean = dialogBean;
        if (targetBean == null) {
            return "not_loaded";
        }
        if (targetBean.animationFpsExempt) {
            return "exempt";
        }
        if (loadFailed) {
            return "failed";
        }
        if (fpsProvider == null || !TextUtils.equals(playbackFormat, "svga")
                && !TextUtils.equals(playbackFormat, "pag")
                && !TextUtils.equals(playbackFormat, "lottie")) {
            return "unsupported";
        }

        try {
            if (!animationStarted) {
                return "not_loaded";
            }
            int targetFps = Math.max(0, fpsProvider.getFps(
                    playbackFormat));
            if (targetFps == 0) {
                return "not_applicable";
            }
            if (TextUtils.equals(playbackFormat, "svga")) {
                if (svgaImageView.getTargetFps() != resolveFps("svga")) {
                    return "deferred";
                }
            } else if (TextUtils.equals(playbackFormat, "pag")) {
                Boolean updatePending =
                        FrameRateHelper.isPagFrameRateUpdatePending(pagImageView);
                Float current = FrameRateHelper.getPagMaxFrameRate(pagImageView);
                if (updatePending) {
                    return "pending";
                }
                if (pagFps == null) {
                    return "deferred";
                }
                float effective = Math.min(targetFps, pagFps);
                if (Float.compare(current, effective) != 0) {
                    return "deferred";
                }
            } else {
                Float current = FrameRateHelper.getLottieMaxFrameRate(lottieView);
                if (lottieFps == null) {
                    return "deferred";
                }
                float effective = lottieFps > 0f ? Math.min(targetFps, lottieFps) : targetFps;
                if (Float.compare(current, effective) != 0) {
                    return "deferred";
                }
            }
            return "applied";
        } catch (RuntimeException ignored) {
        }
        return "failed";
    }

    /**
     * Keeps the PAG surface; releaseResources(true) also releases it.
     */
    public void release() {
        releaseResources(false);
    }

    /**
     * With a provider, the generation is bumped and listener, bean and format are cleared so
     * pending callbacks become stale. Without one, these stay set.
     */
    public void releaseResources(boolean releasePagSurface) {
        dispatchPlaybackEvent("released");
        if (fpsProvider != null) {
            playbackGeneration++;
            listener = null;
            dialogBean = null;
            playbackFormat = "";
            animationStarted = false;
            loadFailed = false;
            resetPagFps();
            svgaImageView.setCallback(null);
        }
        releasePag();
        svgaImageView.A(true);
        ImageLoader.getInstance().clearView(getContext(), svgaImageView);
        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
            lottieView.removeAllUpdateListeners();
            lottieView.removeAllLottieOnCompositionLoadedListener();
            lottieView.setFailureListener(null);
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            lottieView.setVisibility(View.GONE);
        }
        clearDrawGiftTag();
        // Unlike reset, the video player is detached and released rather than reset.
        releaseVideoGift();
        if (releasePagSurface) {
            AnimViewHelper.release(pagImageView);
        }
    }

    public void releaseVideoGift() {
        videoGiftView.detachView();
        videoGiftView.releasePlayer();
    }


    /**
     * Same teardown as releaseResources, except that svgaImageView.f is also called, the video
     * player is only reset and the PAG surface is kept. The banner animation is cleared only when
     * a provider is set.
     */
    public void reset() {
        dispatchPlaybackEvent("reset");
        if (fpsProvider != null) {
            playbackGeneration++;
            listener = null;
            dialogBean = null;
            playbackFormat = "";
            animationStarted = false;
            loadFailed = false;
            resetPagFps();
            svgaImageView.setCallback(null);
        }
        if (fpsProvider != null) {
            nickContainer.clearAnimation();
        }

        releasePag();
        svgaImageView.A(true);
        svgaImageView.f();
        ImageLoader.getInstance().clearView(getContext(), svgaImageView);
        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
            lottieView.removeAllUpdateListeners();
            lottieView.removeAllLottieOnCompositionLoadedListener();
            lottieView.setFailureListener(null);
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            lottieView.setVisibility(View.GONE);
        }
        resetVideoGift();

        clearDrawGiftTag();

    }

    public SVGAImageView getSvgaImageView() {
        return svgaImageView;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    /**
     * Callers can compare this value before and after a call to tell whether a new play started.
     */
    public int getPlaybackGeneration() {
        return playbackGeneration;
    }

    public String getCurrentPlaybackFormat() {
        return playbackFormat;
    }
}
