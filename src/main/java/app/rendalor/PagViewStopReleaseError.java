/*
 * Invoke calls RendaLorView.stopDuringReleaseFailed and returns a constant message; no state is
 * held, and the int argument is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewStopReleaseError implements kotlin.jvm.functions.Function0 {
    public PagViewStopReleaseError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.stopDuringReleaseFailed();
        return "PAGView stop during release failed";
    }

    public PagViewStopReleaseError(int i) {
    }
}
