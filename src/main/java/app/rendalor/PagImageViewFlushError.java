/*
 * Supplies the flush-failure message after calling RendaLorImageView.flushFailed; the int
 * constructor ignores its argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewFlushError implements kotlin.jvm.functions.Function0 {
    public PagImageViewFlushError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.flushFailed();
        return "PAGImageView flush failed";
    }

    public PagImageViewFlushError(int i) {
    }
}
