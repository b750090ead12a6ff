package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPauseCallbackError implements kotlin.jvm.functions.Function0 {
    public PagViewPauseCallbackError() {
    }

    /**
     * Each call runs pauseCallbackFailed on RendaLorView, then returns this fixed message.
     */
    @Override
    public final Object invoke() {
        RendaLorView.pauseCallbackFailed();
        return "PAGView pause callback failed";
    }

    /**
     * The int argument is ignored; this matches the no-argument constructor.
     */
    public PagViewPauseCallbackError(int i) {
    }
}
