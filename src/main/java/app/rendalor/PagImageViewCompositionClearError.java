/*
 * Error-message supplier for a failed composition clear; both constructors leave the object
 * stateless, the int argument being ignored, so any instance behaves identically when invoked.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewCompositionClearError implements kotlin.jvm.functions.Function0 {
    public PagImageViewCompositionClearError() {
    }

    /**
     * Calls compositionClearFailed on RendaLorImageView before returning the fixed message.
     */
    @Override
    public final Object invoke() {
        RendaLorImageView.compositionClearFailed();
        return "PAGImageView composition clear failed";
    }

    public PagImageViewCompositionClearError(int i) {
    }
}
