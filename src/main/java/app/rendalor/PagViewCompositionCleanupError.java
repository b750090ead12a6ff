/*
 * Invoke calls RendaLorView.compositionCleanupFailed and returns a fixed message; both
 * constructors yield the same stateless object, the int being ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewCompositionCleanupError implements kotlin.jvm.functions.Function0 {
    public PagViewCompositionCleanupError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.compositionCleanupFailed();
        return "PAGView composition cleanup failed";
    }

    public PagViewCompositionCleanupError(int i) {
    }
}
