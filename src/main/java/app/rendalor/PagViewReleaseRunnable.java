/*
 * Deferred task passing its captured RendaLorView to RendaLorView.performRelease each time it
 * runs.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewReleaseRunnable implements Runnable {
    public final RendaLorView view;

    public PagViewReleaseRunnable(RendaLorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        RendaLorView.performRelease(view);
    }
}
