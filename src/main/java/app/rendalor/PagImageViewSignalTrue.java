/*
 * Function0 whose invoke calls RendaLorImageView.alwaysTrue, discards any result, and always
 * returns Boolean.TRUE; the int constructor ignores its argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewSignalTrue implements kotlin.jvm.functions.Function0 {
    public PagImageViewSignalTrue() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.alwaysTrue();
        return Boolean.TRUE;
    }

    public PagImageViewSignalTrue(int i) {
    }
}
