/*
 * Hides the popup's Lottie view once a Lottie playback ends and hands over to showSpecIcon, first
 * clearing the view's scoped animations. The token ties this callback to the load that created it.
 */
package cn.lannenia.peanut.dialog.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cn.lannenia.im.bean.keep.EmoticonBean;

import app.animation4.ScopedAnimationHost;

/**
 * Lottie 动画播放结束后清除动画并显示特殊图标
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
    public final EmotionSeatPopup popup;
    public final Object token;
    public final EmoticonBean bean;

    public AnimationEndListener(EmotionSeatPopup popup, Object token, EmoticonBean bean) {
        this.popup = popup;
        this.token = token;
        this.bean = bean;
    }

    @Override
    public void onAnimationEnd(Animator e) {
        // End events from an earlier request are dropped, so they cannot cut a newer emoticon
        // short.
        if (!ScopedAnimationHost.isScopedRequest(popup.binding.emotionInclude.emotionLottie, token)) {
            return;
        }

        ScopedAnimationHost.clearAllScopedAnimations(popup.binding.emotionInclude.emotionLottie);
        popup.binding.emotionInclude.emotionLottie.setVisibility(View.GONE);
        popup.showSpecIcon(bean);
    }
}
