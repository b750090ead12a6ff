/*
 * Invoke calls RendaLorView.pausePostFailed and returns a fixed message; both constructors build
 * the same stateless instance.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPausePostError implements kotlin.jvm.functions.Function0 {
    public PagViewPausePostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.pausePostFailed();
        return "Unable to post PAGView pause to main thread";
    }

    public PagViewPausePostError(int i) {
    }
}
