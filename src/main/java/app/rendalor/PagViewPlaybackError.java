/*
 * Calls RendaLorView.playbackFailed on each invoke, then returns a constant message; the int
 * argument is discarded.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewPlaybackError implements kotlin.jvm.functions.Function0 {
    public PagViewPlaybackError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.playbackFailed();
        return "PAGView playback failed";
    }

    public PagViewPlaybackError(int i) {
    }
}
