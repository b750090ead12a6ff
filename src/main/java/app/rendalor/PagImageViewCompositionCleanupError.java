/*
 * Function0 that runs compositionCleanupFailed on RendaLorImageView and returns a fixed message
 * string; the int constructor ignores its argument and builds the same object.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewCompositionCleanupError implements kotlin.jvm.functions.Function0 {
    public PagImageViewCompositionCleanupError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.compositionCleanupFailed();
        return "PAGImageView composition cleanup failed";
    }

    public PagImageViewCompositionCleanupError(int i) {
    }
}
