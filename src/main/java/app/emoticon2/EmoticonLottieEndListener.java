/*
 * Swaps a finished Lottie emoticon back to its static image. When the animation ends, it checks
 * that the view's scoped request still matches the token captured when loading began. If so, it
 * clears the scoped animations on the Lottie view, hides that view and shows the static ImageView.
 * EmoticonMessageProvider.showLottieComposition attaches it.
 */
package app.emoticon2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.animation4.ScopedAnimationHost;

/**
 * Lottie 动画结束回调
 * 动画结束后清理动画、隐藏 LottieView、显示静态 ImageView
 * 仅当 animView 与 animationToken 仍匹配当前请求时执行
 */
public class EmoticonLottieEndListener extends AnimatorListenerAdapter {
    public final EmoticonMessageProvider outer;
    public final View target;
    public final Object tag;
    public final LottieAnimationView lottieView;
    public final ImageView targetView;

    public EmoticonLottieEndListener(
            EmoticonMessageProvider outer,
            View animView,
            Object animationToken,
            LottieAnimationView lottieView,
            ImageView imageView
    ) {
        this.outer = outer;
        this.target = animView;
        this.tag = animationToken;
        this.lottieView = lottieView;
        this.targetView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A listener left over from an earlier bind of a recycled row fails this check, so it
        // cannot hide views that now show another message.
        if (!ScopedAnimationHost.isScopedRequest(target, tag)) {
            return;
        }
        ScopedAnimationHost.clearAllScopedAnimations(lottieView);
        lottieView.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }
}
