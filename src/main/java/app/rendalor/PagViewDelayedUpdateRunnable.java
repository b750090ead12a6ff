/*
 * Deferred task that hands its view, boxed Long timestamp (which may be null), force flag and
 * callback unchanged to RendaLorView.performDelayedUpdate; it mirrors the RendaLorImageView
 * version field for field.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewDelayedUpdateRunnable implements Runnable {
    public final RendaLorView view;

    public final Long timestamp;

    public final boolean force;

    public final RendaLorView.Callback listener;

    public PagViewDelayedUpdateRunnable(RendaLorView view, Long timestamp, boolean force, RendaLorView.Callback listener) {
        this.view = view;
        this.timestamp = timestamp;
        this.force = force;
        this.listener = listener;
    }

    @Override
    public final void run() {
        RendaLorView.performDelayedUpdate(view, timestamp, force, listener);
    }
}
