/*
 * Deferred task that passes the view captured at construction to RendaLorImageView.performRelease
 * each time it runs.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewReleaseRunnable implements Runnable {
    public final RendaLorImageView view;

    public PagImageViewReleaseRunnable(RendaLorImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        RendaLorImageView.performRelease(view);
    }
}
