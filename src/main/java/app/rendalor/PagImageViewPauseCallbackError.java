package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPauseCallbackError implements f01.a_2 {
    public PagImageViewPauseCallbackError() {
    }

    /**
     * Invokes pauseCallbackFailed, then returns a constant string; nothing depends on input.
     */
    @Override
    public final Object invoke() {
        RendaLorImageView.pauseCallbackFailed();
        return "PAGImageView pause callback failed";
    }

    public PagImageViewPauseCallbackError(int i) {
    }
}
