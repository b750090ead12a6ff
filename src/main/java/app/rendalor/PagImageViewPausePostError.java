/*
 * Message supplier for a pause that could not be posted: invoke calls
 * RendaLorImageView.pausePostFailed, then returns fixed text; the int argument is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPausePostError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPausePostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pausePostFailed();
        return "Unable to post PAGImageView pause to main thread";
    }

    public PagImageViewPausePostError(int i) {
    }
}
