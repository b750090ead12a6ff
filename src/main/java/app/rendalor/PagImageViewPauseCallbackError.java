/*
 * Invoking it calls RendaLorImageView.pauseCallbackFailed and yields a fixed message string; it
 * holds no state, and the int constructor discards its argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPauseCallbackError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPauseCallbackError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pauseCallbackFailed();
        return "PAGImageView pause callback failed";
    }

    public PagImageViewPauseCallbackError(int i) {
    }
}
