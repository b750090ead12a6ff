/*
 * Function0 for a failed path-callback post: invoke calls pathCallbackPostFailed on
 * RendaLorImageView first, then returns the fixed message; the int argument is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPathCallbackPostError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPathCallbackPostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pathCallbackPostFailed();
        return "Unable to post PAGImageView path callback";
    }

    public PagImageViewPathCallbackPostError(int i) {
    }
}
