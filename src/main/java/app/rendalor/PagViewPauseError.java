package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPauseError implements kotlin.jvm.functions.Function0 {
    public PagViewPauseError() {
    }

    /**
     * Calls pauseFailed on RendaLorView, then returns a constant message.
     */
    @Override
    public final Object invoke() {
        RendaLorView.pauseFailed();
        return "PAGView pause failed";
    }

    public PagViewPauseError(int i) {
    }
}
