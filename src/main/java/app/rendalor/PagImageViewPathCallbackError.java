package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPathCallbackError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPathCallbackError() {
    }

    /**
     * Calls pathCallbackFailed on RendaLorImageView, then returns the same fixed message.
     */
    @Override
    public final Object invoke() {
        RendaLorImageView.pathCallbackFailed();
        return "PAGImageView path callback failed";
    }

    public PagImageViewPathCallbackError(int i) {
    }
}
