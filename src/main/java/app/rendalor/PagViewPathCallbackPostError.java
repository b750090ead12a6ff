/*
 * Reports a path callback that could not be posted: calls RendaLorView.pathCallbackPostFailed,
 * then returns constant text; the int argument is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPathCallbackPostError implements kotlin.jvm.functions.Function0 {
    public PagViewPathCallbackPostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.pathCallbackPostFailed();
        return "Unable to post PAGView path callback";
    }

    public PagViewPathCallbackPostError(int i) {
    }
}
