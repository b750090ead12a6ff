/*
 * Receives the result of an SVGA load started by EmotionSeatPopup.showSvga and acts only while the
 * token from that call is still accepted for the SVGA view. On success it attaches the popup to
 * the anchor again, plays the item once and hands completion to SvgaCallback. On failure it hides
 * the popup.
 */
package cn.lannenia.peanut.dialog.popup;

import android.view.View;

import cn.lannenia.im.bean.keep.EmoticonBean;

import com.opensource.svgaplayer.SVGAVideoEntity;

import app.animation4.ScopedAnimationHost;

public class SvgaLoadListener extends callback.SvgaLoadListener {
    public final EmotionSeatPopup popup;
    public final Object token;
    public final View anchor;
    public final EmoticonBean bean;

    public SvgaLoadListener(EmotionSeatPopup popup, Object token, View anchor, EmoticonBean bean) {
        super(0);
        this.popup = popup;
        this.token = token;
        this.anchor = anchor;
        this.bean = bean;
    }

    @Override
    public void onLoadReady(SVGAVideoEntity videoItem) {
        if (!ScopedAnimationHost.isScopedRequest(popup.binding.emotionInclude.emotionSvga, token)) {
            return;
        }

        // Places the popup over the anchor again now that content is ready, which also makes it
        // visible.
        popup.attachToView(anchor);
        // 设置播放结束后清除动画
        popup.binding.emotionInclude.emotionSvga.setLoops(1); // 只播放一次
        popup.binding.emotionInclude.emotionSvga.setVideoItem(videoItem); // Applies the new video item.
        popup.binding.emotionInclude.emotionSvga.s();
        popup.binding.emotionInclude.emotionSvga.setCallback(new SvgaCallback(this));
    }

    @Override
    public void onLoadFailed() {
        if (!ScopedAnimationHost.isScopedRequest(popup.binding.emotionInclude.emotionSvga, token)) {
            return;
        }

        popup.hide();
    }
}
