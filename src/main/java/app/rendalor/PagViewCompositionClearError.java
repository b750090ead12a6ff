/*
 * Function0 that calls RendaLorView.compositionClearFailed and then returns a constant message; it
 * keeps no state, and the int argument is discarded.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewCompositionClearError implements kotlin.jvm.functions.Function0 {
    public PagViewCompositionClearError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.compositionClearFailed();
        return "PAGView composition clear failed";
    }

    public PagViewCompositionClearError(int i) {
    }
}
