/*
 * Deferred task carrying a view, a boxed Long timestamp that may be null, a force flag and a
 * callback, and passing all four unchanged to RendaLorImageView.performDelayedUpdate when run.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewDelayedUpdateRunnable implements Runnable {
    public final RendaLorImageView view;

    public final Long timestamp;

    public final boolean force;

    public final RendaLorImageView.Callback listener;

    public PagImageViewDelayedUpdateRunnable(RendaLorImageView view, Long timestamp, boolean force, RendaLorImageView.Callback listener) {
        this.view = view;
        this.timestamp = timestamp;
        this.force = force;
        this.listener = listener;
    }

    @Override
    public final void run() {
        RendaLorImageView.performDelayedUpdate(view, timestamp, force, listener);
    }
}
