/*
 * Completion callback for an SVGA that SvgaLoadListener plays. When playback finishes and the
 * owner's token is still accepted for the SVGA view, it clears that view's scoped animations and
 * shows the owner's spec icon.
 */
package cn.lannenia.peanut.dialog.popup;

import app.animation4.ScopedAnimationHost;

import app.media.view.SimpleAnimationCallback;

public class SvgaCallback extends SimpleAnimationCallback {
    public final SvgaLoadListener owner;

    public SvgaCallback(SvgaLoadListener owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        if (!ScopedAnimationHost.isScopedRequest(owner.popup.binding.emotionInclude.emotionSvga, owner.token)) {
            return;
        }

        ScopedAnimationHost.clearAllScopedAnimations(owner.popup.binding.emotionInclude.emotionSvga);
        owner.popup.showSpecIcon(owner.bean);
    }

    @Override
    public void onPause() {
    }
}
