/*
 * Returns a constant pause-failure message after calling RendaLorImageView.pauseFailed; instances
 * are stateless whichever constructor is used.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPauseError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPauseError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pauseFailed();
        return "PAGImageView pause failed";
    }

    public PagImageViewPauseError(int i) {
    }
}
