/*
 * Calls RendaLorView.flushFailed, then returns a constant message; the int constructor ignores its
 * argument.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewFlushError implements kotlin.jvm.functions.Function0 {
    public PagViewFlushError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.flushFailed();
        return "PAGView flush failed";
    }

    public PagViewFlushError(int i) {
    }
}
