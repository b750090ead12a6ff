/*
 * Function0 that calls RendaLorView.pathCallbackFailed and returns a fixed message; the int
 * constructor ignores its argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPathCallbackError implements kotlin.jvm.functions.Function0 {
    public PagViewPathCallbackError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.pathCallbackFailed();
        return "PAGView path callback failed";
    }

    public PagViewPathCallbackError(int i) {
    }
}
