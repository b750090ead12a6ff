/*
 * Restores the static emoticon image after SVGA playback, using the view, token and views stored
 * in its EmoticonSvgaCallback. a() swaps SVGA view for image only while the token still matches;
 * f() is left empty.
 */
package app.emoticon2;

import android.view.View;

import app.animation4.ScopedAnimationHost;

import app.media.view.SimpleAnimationCallback;

/**
 * SVGA 播放结束回调
 */
public class EmoticonSvgaEndCallback extends SimpleAnimationCallback {
    public final EmoticonSvgaCallback outer;

    public EmoticonSvgaEndCallback(EmoticonSvgaCallback callback) {
        super(0);
        this.outer = callback;
    }

    @Override
    public void f() {
    }

    @Override
    public void a() {
        if (!ScopedAnimationHost.isScopedRequest(outer.target, outer.tag)) {
            return;
        }
        ScopedAnimationHost.clearAllScopedAnimations(outer.svgaView);
        outer.targetView.setVisibility(View.VISIBLE);
        outer.svgaView.setVisibility(View.GONE);
    }
}
