/*
 * Deferred task that, when run, hands the view, delay and callback captured at construction to
 * RendaLorImageView.performCallback; all three fields are final, so the posted call uses the
 * original values.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewCallbackRunnable implements Runnable {
    public final RendaLorImageView view;

    public final long delay;

    public final kotlin.jvm.functions.Function0 callback;

    public PagImageViewCallbackRunnable(RendaLorImageView view, long delay, kotlin.jvm.functions.Function0 callback) {
        this.view = view;
        this.delay = delay;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RendaLorImageView.performCallback(view, delay, callback);
    }
}
