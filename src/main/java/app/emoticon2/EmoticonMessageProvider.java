/*
 * Binds chat-room emoticon messages. Each row has five views: a static image, GIF, Lottie, SVGA
 * and PAG. On every bind the provider resets all five, sizes the container from the emoticon's
 * sw/sh and loads the static icon. On an attachment's first display it plays the animation in the
 * view matching getRealAniType, then swaps back to the static image. Async results arrive through
 * callbacks and helper classes such as EmoticonLottieEndListener and EmoticonSvgaCallback. Each
 * one checks a per-view token from ScopedAnimationHost, so results from an earlier bind of a
 * recycled row are dropped. recycleViewHolder runs the same reset.
 */
package app.emoticon2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import media.glide.WeMediaLoader;
import animation.listener.AnimationListenerAdapter;
import media.service.ServiceRequestBuilder;
import animation.pag.AnimationType;

import app.chatroom.message.ChatRoomUserProvider;
import app.animation4.ScopedAnimationHost;
import app.common.util.AnimViewHelper;
import app.util.DensityUtils;
import app.util.Logger3;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.EmoticonBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieComposition;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.c_2;
import com.lannenia.base.adapter.DefaultViewHolder;

import callback.GifLoadCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

public class EmoticonMessageProvider extends ChatRoomUserProvider {
    /**
     * Fallback width and height in dp, used when the emoticon's sw or sh is zero or negative;
     * setEmoticonSize converts it to pixels with dip2px.
     */
    public static final int DEFAULT_SIZE = 30;

    public EmoticonMessageProvider() {
        // The int argument is not used; both constructors pass 0 to the superclass.
        super(0);
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper messageWrapper, int position) {
        super.convert(helper, messageWrapper, position);
        // Long-press listeners are registered on every emoticon view. Whether a press actually
        // counts depends on the setLongClickable calls below.
        helper.addOnLongClickListener(R.id.include_emotion, R.id.emotion_iv, R.id.emotion_gif, R.id.emotion_lottie, R.id.emotion_svga, R.id.emoticon_pag);
        final LottieAnimationView lottieView = helper.getView(R.id.emotion_lottie);
        final SVGAImageView svgaView = helper.getView(R.id.emotion_svga);
        final ImageView gifView = helper.getView(R.id.emotion_gif);
        final ImageView imageView = helper.getView(R.id.emotion_iv);
        final RendaLorImageView pagView = helper.getView(R.id.emoticon_pag);

        // 是否能收藏
        IAttachmentBean attachBean = CommandAttachmentUtil.getCommand(messageWrapper);
        // Long press is enabled only for a ChatRoomEmojiAttachment whose emoji has a non-null
        // collectibleId. Any other attachment type, or a null emoji, disables it on all six views.
        boolean isLongClick = attachBean instanceof ChatRoomEmojiAttachment
                && ((ChatRoomEmojiAttachment) attachBean).emoji != null
                && ((ChatRoomEmojiAttachment) attachBean).emoji.collectibleId() != null;
        helper.getView(R.id.include_emotion).setLongClickable(isLongClick);
        imageView.setLongClickable(isLongClick);
        gifView.setLongClickable(isLongClick);
        lottieView.setLongClickable(isLongClick);
        svgaView.setLongClickable(isLongClick);
        pagView.setLongClickable(isLongClick);

        if (attachBean instanceof ChatRoomEmojiAttachment) {
            ChatRoomEmojiAttachment attachment = (ChatRoomEmojiAttachment) attachBean;
            EmoticonBean emoji = attachment.emoji;
            // With no emoji there is nothing to show, so the row is left without loading an image
            // or animation.
            if (emoji == null) return;

            // Stops and hides everything left from a previous bind of this recycled row before any
            // new load begins, so old animations cannot play over the new message.
            resetEmoticonViews(imageView, gifView, lottieView, svgaView, pagView);
            // 设置表情包大小
            setEmoticonSize(helper.getView(R.id.include_emotion), emoji);

            String staticUrl = emoji.getIcon_url();
            // If ScopedAnimationHost does not take the static url, returning false, the image
            // loader loads it into imageView instead.
            if (!ScopedAnimationHost.startScopedAnimation(imageView, staticUrl, null)) {
                ImageLoader.getLoader().loadImage(mContext, imageView, emoji.getIcon_url());
            }

            // The static image alone is shown when there are no spec icon urls, when the
            // attachment has already been shown once, or when there is no animation url but there
            // is an icon url. For example, scrolling back to an already-played message takes this
            // path because isFirst is now false.
            if (emoji.getSpec_icon_urls() == null || emoji.getSpec_icon_urls().isEmpty()
                    || !attachment.isFirst || (TextUtils.isEmpty(emoji.getAni_url()) && !TextUtils.isEmpty(emoji.getIcon_url()))) {
                imageView.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                svgaView.setVisibility(View.GONE);
                gifView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.GONE);
            // Cleared on the attachment object itself, so every later bind of the same message
            // takes the static-only branch above and the animation is not replayed.
            attachment.isFirst = false;

            String aniType = emoji.getRealAniType();
            View animView;
            if (TextUtils.equals(aniType, "PAG")) {
                animView = pagView;
            } else if (TextUtils.equals(aniType, "SVGA")) {
                animView = svgaView;
            } else if (TextUtils.equals(aniType, "LOTTIE")) {
                animView = lottieView;
            } else {
                // Any type other than PAG, SVGA or LOTTIE, including GIF and unknown values, falls
                // back to gifView.
                animView = gifView;
            }
            animView.setVisibility(View.VISIBLE);

            // If the host handles the url itself, it returns true and this method is done. The
            // lambda it receives hides the animated view and shows the static image. A false
            // result falls through to the format-specific loading below.
            boolean supported = ScopedAnimationHost.startScopedAnimationFormatted(animView, emoji.getAni_url(), aniType, 1, () -> {
                animView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            });
            if (supported) return;

            // Hidden again because each branch below makes its view visible only when content is
            // ready (Lottie, SVGA) or when it starts the load (GIF, PAG).
            animView.setVisibility(View.GONE);
            // Token for the current request on animView. The async callbacks below compare against
            // it with isScopedRequest and return early once the row has been rebound.
            final Object animationToken = ScopedAnimationHost.createScopedRequestToken(animView);
            if (TextUtils.equals(aniType, "GIF")) {
                gifView.setVisibility(View.VISIBLE);
                ImageLoader.getLoader().loadWithListener(mContext, gifView, emoji.getAni_url(), new GifLoadCallback() {
                    @Override
                    public void onLoadReady(GifDrawable resource) {
                        if (!ScopedAnimationHost.isScopedRequest(animView, animationToken)) {
                            return;
                        }
                        // Glide keeps per-frame delays in private fields, so reflection walks
                        // GifDrawable.state, then frameLoader, then gifDecoder. Any missing field
                        // or class ends up in the catch, which shows the static image instead.
                        try {
                            // 反射获取GIF时长
                            Field gifStateField = GifDrawable.class.getDeclaredField("state");
                            gifStateField.setAccessible(true);
                            Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field gifFrameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                            gifFrameLoaderField.setAccessible(true);
                            Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);

                            Object gifState = gifStateField.get(resource);
                            Object frameLoader = gifFrameLoaderField.get(gifState);
                            Object standardGifDecoder = gifDecoderField.get(frameLoader);

                            Method getDelay = GifDecoder.class.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            // Playing a single loop makes the summed frame delays equal the real
                            // play time, so the swap below happens as playback ends.
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            int delay = 0;
                            for (int i = 0; i < frameCount; i++) {
                                // Adds each frame's delay in milliseconds; for example, 10 frames
                                // of 100 ms each give 1000 ms.
                                delay += (int) getDelay.invoke(standardGifDecoder, i);
                            }

                            // After the total delay, clears the GIF's scoped animations and swaps
                            // back to the static image. Posting through the host ties this task to
                            // gifView.
                            ScopedAnimationHost.postScopedAnimation(gifView, () -> {
                                ScopedAnimationHost.clearAllScopedAnimations(gifView);
                                gifView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                            }, delay);
                        } catch (Exception e) {
                            Logger3.e(e.getMessage());
                            gifView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (TextUtils.equals(aniType, "LOTTIE")) {
                // Uses the application context so the load is not tied to the activity.
                LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(mContext.getApplicationContext(), emoji.getAni_url());
                LottieListener<LottieComposition> listener = composition -> showLottieComposition(animView, animationToken, lottieView, imageView, composition);
                // On a load failure, the static image is shown only if this row still belongs to
                // the same request.
                LottieListener<Throwable> failListener = throwable -> {
                    if (ScopedAnimationHost.isScopedRequest(animView, animationToken)) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                };
                // Registered before the listeners are attached, because Lottie calls a listener at
                // once when the composition is already cached. The hook removes both listeners so
                // a late result is not delivered to a reused row.
                ScopedAnimationHost.setScopedCancellation(animView, () -> {
                    task.removeListener(listener);
                    task.removeFailureListener(failListener);
                });
                task.addListener(listener).addFailureListener(failListener);
            } else if (TextUtils.equals(aniType, "SVGA")) {
                try {
                    // new URL throws on a malformed url, which lands in the catch. The callback
                    // carries the token so a stale result is ignored.
                    c_2.h.y(new URL(emoji.getAni_url()), new EmoticonSvgaCallback(this, animView, animationToken, svgaView, imageView), null);
                } catch (Exception e) {
                    Logger3.e(e.getMessage());
                    imageView.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(aniType, "PAG")) {
                try {
                    // PAG uses its own token, stored as a view tag under the emoticon_pag key.
                    // resetEmoticonViews clears that tag to null, so an onFinish from an earlier
                    // bind fails the identity check below.
                    final Object pagAnimToken = new Object();
                    pagView.setTag(R.id.emoticon_pag, pagAnimToken);
                    pagView.setVisibility(View.VISIBLE);
                    ServiceRequestBuilder request = WeMediaLoader.withView(pagView);
                    request.setUrl(emoji.getAni_url());
                    request.priority = 1;
                    request.setLoadAdapter(new AnimationListenerAdapter(0) {
                        @Override
                        public void onFinish(@NonNull AnimationType type, boolean isError) {
                            // The same swap to the static image runs whether isError is true or
                            // false.
                            super.onFinish(type, isError);
                            if (pagView.getTag(R.id.emoticon_pag) != pagAnimToken) {
                                return;
                            }
                            ScopedAnimationHost.clearAllScopedAnimations(pagView);
                            imageView.setVisibility(View.VISIBLE);
                            pagView.setVisibility(View.GONE);
                        }
                    });
                    request.loadPagImage(pagView);
                } catch (Exception e) {
                    Logger3.e(e.getMessage());
                    imageView.setVisibility(View.VISIBLE);
                    // Clearing the tag invalidates any pending onFinish for this failed request.
                    pagView.setTag(R.id.emoticon_pag, null);
                    pagView.setVisibility(View.GONE);
                }
            } else {
                // An unrecognized type shows only the static image; animView was already hidden
                // above.
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int viewType() {
        return 40;
    }

    /* 设置表情包大小 */
    public final void setEmoticonSize(View view, EmoticonBean emoticonBean) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        int sw = emoticonBean.getSw() > 0 ? emoticonBean.getSw() : DEFAULT_SIZE;
        int sh = emoticonBean.getSh() > 0 ? emoticonBean.getSh() : DEFAULT_SIZE;
        params.width = DensityUtils.dip2px(mContext, sw);
        params.height = DensityUtils.dip2px(mContext, sh);
        view.setLayoutParams(params);
    }

    @Override
    public int contentLayout() {
        return R.layout.item_message_voice_room_emoji;
    }

    // ================= 播放 Lottie 动画 =================
    public final void showLottieComposition(View animView, Object animationToken, LottieAnimationView lottieView, ImageView imageView, LottieComposition composition) {
        if (!ScopedAnimationHost.isScopedRequest(animView, animationToken)) {
            return;
        }
        lottieView.setVisibility(View.VISIBLE);
        // A repeat count of 0 plays the composition once, so the end listener fires after a single
        // pass.
        lottieView.setRepeatCount(0);
        lottieView.setComposition(composition);
        // resetEmoticonViews removes all animator listeners on every bind and recycle, so
        // listeners from earlier binds do not pile up on a reused view.
        lottieView.addAnimatorListener(new EmoticonLottieEndListener(this, animView, animationToken, lottieView, imageView));
        lottieView.playAnimation();
    }

    // ================= ViewHolder 复用 =================
    @Override
    public void recycleViewHolder(DefaultViewHolder holder) {
        super.recycleViewHolder(holder);
        resetEmoticonViews(holder.getView(R.id.emotion_iv), holder.getView(R.id.emotion_gif), holder.getView(R.id.emotion_lottie), holder.getView(R.id.emotion_svga), holder.getView(R.id.emoticon_pag));
    }

    /**
     * Clears the scoped animations on every view first, then stops and hides each one. imageView
     * becomes INVISIBLE and keeps its layout space, while the animated views become GONE; convert
     * later shows whichever one is needed.
     */
    public final void resetEmoticonViews(ImageView imageView, ImageView gifView, LottieAnimationView lottieView, SVGAImageView svgaView, RendaLorImageView pagView) {
        ScopedAnimationHost.clearAllScopedAnimations(imageView);
        ScopedAnimationHost.clearAllScopedAnimations(gifView);
        ScopedAnimationHost.clearAllScopedAnimations(lottieView);
        ScopedAnimationHost.clearAllScopedAnimations(svgaView);
        ScopedAnimationHost.clearAllScopedAnimations(pagView);

        lottieView.removeAllAnimatorListeners();
        ImageLoader.getLoader().clear(mContext, imageView);
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.INVISIBLE);
        ImageLoader.getLoader().clear(mContext, gifView);
        gifView.setImageDrawable(null);
        gifView.setVisibility(View.GONE);
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
        svgaView.z();
        svgaView.setVisibility(View.GONE);
        AnimViewHelper.pause(pagView);
        // Clearing the tag makes any pending PAG onFinish from the previous request fail its token
        // check.
        pagView.setTag(R.id.emoticon_pag, null);
        pagView.setVisibility(View.GONE);
    }

    /**
     * The int argument is ignored; it behaves the same as the no-argument constructor.
     */
    public EmoticonMessageProvider(int i) {
        super(0);
    }
}
