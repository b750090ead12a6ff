package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewSignalTrue implements f01.a_2 {
    public PagImageViewSignalTrue() {
    }

    /**
     * Runs the static hook first, then always returns Boolean.TRUE.
     */
    @Override
    public final Object invoke() {
        RendaLorImageView.alwaysTrue();
        return Boolean.TRUE;
    }

    public PagImageViewSignalTrue(int i) {
    }
}
