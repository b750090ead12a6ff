/*
 * Calls RendaLorView.alwaysTrue, then always returns Boolean.TRUE regardless of that call; the int
 * constructor ignores its argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewSignalTrue implements kotlin.jvm.functions.Function0 {
    public PagViewSignalTrue() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.alwaysTrue();
        return Boolean.TRUE;
    }

    public PagViewSignalTrue(int i) {
    }
}
