/*
 * Stateless failure-message supplier for playback; the no-argument and int constructors build
 * equivalent instances, since neither stores anything and the int value is discarded.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPlaybackError implements kotlin.jvm.functions.Function0 {
    public PagImageViewPlaybackError() {
    }

    /**
     * Calls playbackFailed on RendaLorImageView, then returns the fixed message.
     */
    @Override
    public final Object invoke() {
        RendaLorImageView.playbackFailed();
        return "PAGImageView playback failed";
    }

    public PagImageViewPlaybackError(int i) {
    }
}
