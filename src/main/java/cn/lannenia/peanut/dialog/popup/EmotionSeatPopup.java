/*
 * Shows a 45dp emoticon overlay centred on an anchor view and picks a player by the emoticon's
 * animation type: GIF, WEBP, Lottie, SVGA, PAG, or a plain icon. show first resets everything
 * through hide, loads the static icon and then branches. Each branch first tries
 * ScopedAnimationHost; when that returns false, it loads the media itself and checks late
 * callbacks against a request token. attachToView places the popup and wires the anchor's detach
 * listener and dismiss tag, the finish handlers end in showSpecIcon, and hide undoes every
 * listener, callback and animation so the popup can be reused.
 */
package cn.lannenia.peanut.dialog.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import media.glide.WeMediaLoader;

import media.service.ServiceRequestBuilder;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.im.bean.keep.EmoticonBean;
import cn.lannenia.peanut.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.opensource.svgaplayer.SVGAImageView;

import app.util.DensityUtils;

import app.animation4.ScopedAnimationHost;

import app.common.util.AnimViewHelper;

import app.ui.binding.EmotionSeatPopupBinding;

import callback.GifLoadCallback;

import animation.listener.AnimationListenerAdapter;

import animation.pag.AnimationType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EmotionSeatPopup extends FrameLayout {

    public Context context;
    /**
     * Side length in pixels for both width and height; 45dp is 135px at density 3.
     */
    public int popupSize;
    public EmotionSeatPopupBinding binding;

    /**
     * Anchor from the last attachToView call; hide clears its tag and listener but keeps the
     * reference.
     */
    @Nullable
    public View anchorView;
    /**
     * Detach listener registered on anchorView, kept so it can be removed when the anchor changes
     * or the popup hides.
     */
    public OnAttachStateChangeListener attachListener;

    /**
     * One shared instance, so removeCallbacks can cancel it on any view it was posted to: the
     * popup, emotionIv or the anchor.
     */
    public Runnable dismissRunnable = this::hide;

    /**
     * attachToView stores one on the anchor under R.id.emotion_tag, and calling it hides the
     * popup.
     */
    public interface OnDismissCallback {
        void onDismiss();
    }

    public EmotionSeatPopup(Context context) {
        super(context);
        this.context = context;

        popupSize = DensityUtils.dp2px(context, 45f); // 45dp 大小
        setLayoutParams(new ViewGroup.LayoutParams(popupSize, popupSize));

        // Inflated with attachToParent true, so the binding's views become children of this popup.
        binding = EmotionSeatPopupBinding.inflate(LayoutInflater.from(context), this, true);

        setVisibility(GONE);
    }

    /**
     * 显示表情
     *
     * @param anchor   Anchor
     * @param emoticon Emoticon
     */
    public void show(@Nullable View anchor, EmoticonBean emoticon) {
        // Any exception during setup hides the popup instead of propagating. A null emoticon, or
        // one with neither an animation URL nor an icon URL, only hides.
        try {
            if (emoticon == null || (TextUtils.isEmpty(emoticon.getAni_url())
                    && TextUtils.isEmpty(emoticon.getIcon_url()))) {
                hide();
                return;
            }

            // 强制统一清理，等待重新显示
            hide();

            // Forces an exact popupSize layout up front, so the children have a size while media
            // is loading.
            measure(MeasureSpec.makeMeasureSpec(popupSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(popupSize, MeasureSpec.EXACTLY));
            layout(0, 0, popupSize, popupSize);

            // 隐藏 不要一开始就显示
            setVisibility(INVISIBLE);
            // Every player view starts invisible and each branch reveals only its own view;
            // emotionIv is revealed later by showSpecIcon or by the plain-icon branch.
            binding.emotionInclude.emotionLottie.setVisibility(INVISIBLE);
            binding.emotionInclude.emotionSvga.setVisibility(INVISIBLE);
            binding.emotionInclude.emotionGif.setVisibility(INVISIBLE);
            binding.emotionInclude.emoticonPag.setVisibility(INVISIBLE);
            binding.emotionInclude.emotionIv.setVisibility(INVISIBLE);

            // 显示Icon
            if (!ScopedAnimationHost.startScopedAnimation(binding.emotionInclude.emotionIv, emoticon.getIcon_url(), null)) {
                // The static icon is loaded into emotionIv while it is hidden, so it is ready to
                // reveal when an animation finishes.
                ImageLoader.getInstance().loadImage(context, binding.emotionInclude.emotionIv, emoticon.getIcon_url());
            }

            // 播动画
            String aniType = emoticon.getRealAniType();
            // Type strings are compared case-sensitively; any other value, including null, falls
            // to the plain-icon branch.
            if (TextUtils.equals(aniType, "GIF")) {
                showGif(anchor, emoticon);
            } else if (TextUtils.equals(aniType, "WEBP")) {
                attachToView(anchor);
                binding.emotionInclude.emotionGif.setVisibility(VISIBLE);
                // WEBP plays in the GIF ImageView. If the scoped host does not take it, the image
                // is loaded plainly and the popup hides two seconds later through a callback
                // posted on the popup itself, which hide removes.
                if (!ScopedAnimationHost.startScopedAnimationFormatted(
                        binding.emotionInclude.emotionGif, emoticon.getAni_url(), "WEBP", 1, () -> onWebpFinished(emoticon))) {
                    ImageLoader.getInstance().loadImage(context, binding.emotionInclude.emotionGif, emoticon.getAni_url());

                    postDelayed(dismissRunnable, 2000);
                }
            } else if (TextUtils.equals(aniType, "LOTTIE")) {
                showLottie(anchor, emoticon);
            } else if (TextUtils.equals(aniType, "SVGA")) {
                showSvga(anchor, emoticon);
            } else if (TextUtils.equals(aniType, "PAG")) {
                showPag(anchor, emoticon);
            } else {
                // Plain icon: emotionIv shows at once and the popup hides after two seconds;
                // removing first leaves only one pending dismiss.
                attachToView(anchor);
                binding.emotionInclude.emotionIv.setVisibility(VISIBLE);
                binding.emotionInclude.emotionIv.removeCallbacks(dismissRunnable);
                binding.emotionInclude.emotionIv.postDelayed(dismissRunnable, 2000);
            }
        } catch (Exception e) {
            hide();
        }
    }

    /**
     * Plays PAG media in emoticonPag and falls back to the media loader at priority 1 when the
     * scoped host returns false.
     */
    public final void showPag(final View anchor, EmoticonBean emoticon) {
        // 清空上一次动画,并重新挂载到新的View上
        attachToView(anchor);

        // 准备动画显示
        binding.emotionInclude.emoticonPag.setVisibility(VISIBLE);
        if (!ScopedAnimationHost.startScopedAnimationFormatted(binding.emotionInclude.emoticonPag, emoticon.getAni_url(), "PAG", 1, () -> onPagFinished(emoticon))) {
            // 设置播放结束监听
            try {
                final RendaLorImageView targetView = binding.emotionInclude.emoticonPag;
                ServiceRequestBuilder request = WeMediaLoader.withView(targetView);
                request.setUrl(emoticon.getAni_url());
                request.setPriority(1);
                request.setLoadAdapter(new AnimationListenerAdapter(0) {
                    @Override
                    public void onRepeat(@NonNull AnimationType animationType, long loopCount) {
                        super.onRepeat(animationType, loopCount);
                        // Each repeat reveals the view again and runs attachToView again, which
                        // recomputes the position over the anchor.
                        targetView.setVisibility(VISIBLE);
                        attachToView(anchor);
                    }

                    @Override
                    public void onFinish(@NonNull AnimationType animationType, boolean isCanceled) {
                        super.onFinish(animationType, isCanceled);

                        // After a PAG finishes, the dismiss is posted on the anchor, not on the
                        // popup; attachToView and hide remove it through anchorView.
                        anchor.removeCallbacks(dismissRunnable);
                        anchor.postDelayed(dismissRunnable, 2000);
                    }
                });
                request.loadPagImage(targetView);
            } catch (Exception e) {
                // 加载失败时忽略
            }
        }
    }

    /**
     * Finish handler given to the scoped host: it hides the PAG view and moves on to the spec
     * icon.
     */
    public final void onPagFinished(EmoticonBean emoticon) {
        binding.emotionInclude.emoticonPag.setVisibility(View.GONE);
        showSpecIcon(emoticon);
    }

    /**
     * Plays SVGA media in emotionSvga. The fallback loads it through ImageLoader and leaves
     * playback to SvgaLoadListener.
     */
    public final void showSvga(final View anchor, EmoticonBean emoticon) {
        // 清空上一次动画,并重新挂载到新的View上
        attachToView(anchor);

        // 准备动画显示
        binding.emotionInclude.emotionSvga.setVisibility(VISIBLE);

        if (!ScopedAnimationHost.startScopedAnimationFormatted(binding.emotionInclude.emotionSvga, emoticon.getAni_url(), "SVGA", 1, () -> onSvgaFinished(emoticon))) {
            final SVGAImageView targetView = binding.emotionInclude.emotionSvga;

            // SvgaLoadListener acts only while isScopedRequest accepts this token for emotionSvga.
            Object token = ScopedAnimationHost.createScopedRequestToken(targetView);
            try {
                binding.emotionInclude.emotionSvga.setVisibility(VISIBLE);
                ImageLoader.getInstance().loadSvga(context, binding.emotionInclude.emotionSvga, emoticon.getAni_url(),
                        null, new SvgaLoadListener(EmotionSeatPopup.this, token, anchor, emoticon));
            } catch (Exception e) {
                // A load that throws at once hides the whole popup.
                hide();
            }
        }
    }

    public final void onSvgaFinished(EmoticonBean emoticon) {
        binding.emotionInclude.emotionSvga.setVisibility(View.GONE);
        showSpecIcon(emoticon);
    }

    /**
     * Plays Lottie media. The fallback fetches the composition from the URL with the application
     * context, and onLottieComposition plays it once.
     */
    public final void showLottie(final View anchor, EmoticonBean emoticon) {
        // 清空上一次动画,并重新挂载到新的View上
        attachToView(anchor);

        // 准备动画显示
        binding.emotionInclude.emotionLottie.setVisibility(VISIBLE);

        if (!ScopedAnimationHost.startScopedAnimationFormatted(binding.emotionInclude.emotionLottie, emoticon.getAni_url(), "LOTTIE", 1, () -> onLottieFinished(emoticon))) {
            final LottieAnimationView targetView = binding.emotionInclude.emotionLottie;

            // 设置播放结束监听
            Object dataToken = ScopedAnimationHost.createScopedRequestToken(targetView);
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(
                    context.getApplicationContext(), emoticon.getAni_url());

            LottieListener<LottieComposition> onSuccess =
                    (LottieComposition animationType) -> onLottieComposition(dataToken, emoticon, animationType);
            LottieListener<Throwable> onError =
                    (Throwable error) -> onLottieError(dataToken, error);

            // The cancellation action detaches both listeners from the task, so once it runs, a
            // late composition or error is not delivered.
            ScopedAnimationHost.setScopedCancellation(binding.emotionInclude.emotionLottie, () -> {
                task.removeListener(onSuccess);
                task.removeFailureListener(onError);
            });

            task.addListener(onSuccess).addFailureListener(onError);
        }
    }

    /**
     * A fetch error hides the popup only while the token is still accepted for the Lottie view.
     */
    public final void onLottieError(Object dataToken, Throwable error) {
        if (ScopedAnimationHost.isScopedRequest(binding.emotionInclude.emotionLottie, dataToken)) {
            hide();
        }
    }

    /**
     * Plays an accepted composition once, and AnimationEndListener then hides the view and calls
     * showSpecIcon. Listeners do not pile up because every show starts with hide, which removes
     * all animator listeners.
     */
    public final void onLottieComposition(Object dataToken, EmoticonBean emoticon, LottieComposition composition) {
        if (ScopedAnimationHost.isScopedRequest(binding.emotionInclude.emotionLottie, dataToken)) {
            // 设置播放结束后清除动画
            binding.emotionInclude.emotionLottie.setRepeatCount(0); // 只播放一次
            binding.emotionInclude.emotionLottie.setComposition(composition); // Applies the new composition.
            binding.emotionInclude.emotionLottie.addAnimatorListener(new AnimationEndListener(EmotionSeatPopup.this, dataToken, emoticon));
            binding.emotionInclude.emotionLottie.playAnimation();
        }
    }

    public final void onLottieFinished(EmoticonBean emoticon) {
        binding.emotionInclude.emotionLottie.setVisibility(View.GONE);
        showSpecIcon(emoticon);
    }

    /**
     * Plays GIF media in emotionGif. The fallback loads a GifDrawable and schedules the reset from
     * the total frame time.
     */
    public final void showGif(View anchor, final EmoticonBean emoticon) {
        attachToView(anchor);
        binding.emotionInclude.emotionGif.setVisibility(View.VISIBLE);

        if (!ScopedAnimationHost.startScopedAnimationFormatted(binding.emotionInclude.emotionGif, emoticon.getAni_url(), "GIF", 1, () -> onGifFinished(emoticon))) {
            final ImageView targetView = binding.emotionInclude.emotionGif;

            Object token = ScopedAnimationHost.createScopedRequestToken(targetView);
            attachToView(anchor);
            binding.emotionInclude.emotionGif.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithListener(context, binding.emotionInclude.emotionGif, emoticon.getAni_url(), new GifLoadCallback() {
                @Override
                public void onLoadReady(GifDrawable resource) {
                    // Returns unless isScopedRequest still accepts the token taken when this load
                    // began.
                    if (!ScopedAnimationHost.isScopedRequest(binding.emotionInclude.emotionGif, token)) {
                        return;
                    }

                    try {
                        // 求出动画执行一次需要的时间（毫秒）
                        Field stateField = GifDrawable.class.getDeclaredField("state");
                        stateField.setAccessible(true);

                        Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                        frameLoaderField.setAccessible(true);

                        Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                        gifDecoderField.setAccessible(true);

                        // Walks from GifDrawable to its state, frame loader and GifDecoder by
                        // reflection to reach the per-frame delays.
                        Object state = stateField.get(resource);
                        Object frameLoader = frameLoaderField.get(state);
                        Object gifDecoder = gifDecoderField.get(frameLoader);

                        Method getDelayMethod = GifDecoder.class.getDeclaredMethod("getDelay", int.class);
                        getDelayMethod.setAccessible(true);

                        // 设置动画只循环一次
                        resource.setLoopCount(1);
                        // The duration is the sum of each frame's delay. For 10 frames of 100ms
                        // that is 1000ms, so the reset fires at 3000ms: one play plus two seconds.
                        final int frameCount = resource.getFrameCount();
                        int delay = 0;
                        for (int i = 0; i < frameCount; i++) {
                            delay += (int) getDelayMethod.invoke(gifDecoder, i);
                        }
                        // 播放完后清除
                        ScopedAnimationHost.postScopedAnimation(
                                binding.emotionInclude.emotionGif, this::resetGifView, delay + 2000);

                    } catch (Exception e) {
                        // If reflection fails, the reset runs at once, skipping the GIF and going
                        // straight to the spec icon or to hide.
                        resetGifView();
                    }
                }

                // Clears the view's scoped animations and hides the GIF view, then hands over to
                // showSpecIcon, which either shows the icon or hides the popup.
                public final void resetGifView() {
                    ScopedAnimationHost.clearAllScopedAnimations(binding.emotionInclude.emotionGif);
                    binding.emotionInclude.emotionGif.setVisibility(View.GONE);
                    showSpecIcon(emoticon);
                }
            });
        }
    }

    /**
     * Used for GIF; onWebpFinished does the same, because WEBP also plays in emotionGif.
     */
    public final void onGifFinished(EmoticonBean emoticon) {
        binding.emotionInclude.emotionGif.setVisibility(View.GONE);
        showSpecIcon(emoticon);
    }

    public final void onWebpFinished(EmoticonBean emoticon) {
        binding.emotionInclude.emotionGif.setVisibility(View.GONE);
        showSpecIcon(emoticon);
    }

    /**
     * 显示特殊图标, 在SVGA, WEBP, PAGImage等文件播放完后,继续显示特殊图标
     */
    public final void showSpecIcon(EmoticonBean emoticon) {
        // Keeps the popup up for two more seconds only when the emoticon has spec icon URLs. It
        // reveals emotionIv, which holds the icon_url image loaded in show, and does not load
        // those URLs itself. Without them the popup hides at once.
        if (emoticon.getSpec_icon_urls() == null || emoticon.getSpec_icon_urls().isEmpty()) {
            hide();
            return;
        }

        binding.emotionInclude.emotionIv.setVisibility(View.VISIBLE);
        binding.emotionInclude.emotionIv.removeCallbacks(dismissRunnable);
        binding.emotionInclude.emotionIv.postDelayed(dismissRunnable, 2000);
    }

    /**
     * Moves the popup over an anchor and takes it over; a null anchor, or one without a window
     * token, hides the popup instead.
     */
    public final void attachToView(@Nullable View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            hide();
            return;
        }

        // 先清空掉原有View上的作用
        binding.emotionInclude.emotionIv.removeCallbacks(dismissRunnable);
        // Pending dismisses and the detach listener belong to the previous anchor, so they are
        // removed before anchorView is replaced.
        if (anchorView != null) {
            anchorView.removeCallbacks(dismissRunnable);
        }

        if (anchorView != null && attachListener != null) {
            anchorView.removeOnAttachStateChangeListener(attachListener);
        }

        anchorView = anchor;

        // 绑定新的View前, 取消播放动画
        binding.emotionInclude.emotionLottie.cancelAnimation();
        binding.emotionInclude.emotionSvga.z();

        // 当附加的View从Window中Detached, 则要清理动画, 移除此View
        anchor.addOnAttachStateChangeListener(
                attachListener =
                        new OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // The listener removes itself and then hides, so a detached anchor
                                // leaves no popup behind.
                                anchor.removeOnAttachStateChangeListener(this);
                                hide();
                            }
                        });

        // 绑定消失回调
        anchor.setTag(R.id.emotion_tag, (OnDismissCallback) this::hide);

        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        int[] parentLocation = new int[2];
        if (getParent() instanceof View) {
            ((View) getParent()).getLocationOnScreen(parentLocation);
        }

        // Centres the popup on the anchor in the parent's coordinates: anchor at screen x 300,
        // parent at 0, width 120px and popupSize 135px give 300 + (120 - 135) / 2 = 292.5. Uses
        // measured sizes.
        float x = anchorLocation[0] - parentLocation[0] + (anchor.getMeasuredWidth() - popupSize) / 2f;
        float y = anchorLocation[1] - parentLocation[1] + (anchor.getMeasuredHeight() - popupSize) / 2f;

        setTranslationX(x);
        setTranslationY(y);
        setVisibility(VISIBLE);

        // Raises the popup above its siblings in the parent so other views do not cover it.
        bringToFront();
    }

    /**
     * 隐藏表情
     */
    public void hide() {
        // Any exception is only printed. Order: tag and listener off the anchor, scoped animations
        // cleared for the whole popup, pending dismisses removed from all three views they may be
        // posted on, then the players stopped.
        try {
            if (anchorView != null) {
                anchorView.setTag(R.id.emotion_tag, null);

                if (attachListener != null) {
                    anchorView.removeOnAttachStateChangeListener(attachListener);
                    attachListener = null;
                }
            }

            // 清空所有控件的动画
            ScopedAnimationHost.clearAllScopedAnimations(this);

            if (anchorView != null) {
                anchorView.removeCallbacks(dismissRunnable);
            }

            removeCallbacks(dismissRunnable);
            binding.emotionInclude.emotionIv.removeCallbacks(dismissRunnable);

            // 停止动画
            binding.emotionInclude.emotionLottie.removeAllAnimatorListeners();
            ImageLoader.getInstance().clear(context, binding.emotionInclude.emotionGif);
            AnimViewHelper.pause(binding.emotionInclude.emoticonPag);

            setVisibility(GONE);

            binding.emotionInclude.emotionLottie.cancelAnimation();
            binding.emotionInclude.emotionSvga.z();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
