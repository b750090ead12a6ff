/*
 * Calls RendaLorImageView.pauseDuringReleaseFailed on each invoke and returns a fixed message; no
 * state is kept, so one instance can be reused.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPauseReleaseError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPauseReleaseError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pauseDuringReleaseFailed();
        return "PAGImageView pause during release failed";
    }

    public PagImageViewPauseReleaseError(int i) {
    }
}
