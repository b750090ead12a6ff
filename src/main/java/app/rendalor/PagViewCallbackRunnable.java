/*
 * Deferred task that, when run, passes the RendaLorView, delay and callback fixed at construction
 * to RendaLorView.performCallback; it mirrors PagImageViewCallbackRunnable for the other view
 * type.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewCallbackRunnable implements Runnable {
    public final RendaLorView view;

    public final long delay;

    public final kotlin.jvm.functions.Function0 callback;

    public PagViewCallbackRunnable(RendaLorView view, long delay, kotlin.jvm.functions.Function0 callback) {
        this.view = view;
        this.delay = delay;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RendaLorView.performCallback(view, delay, callback);
    }
}
