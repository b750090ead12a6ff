package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewPauseError implements f01.a_2 {
    public PagImageViewPauseError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.pauseFailed();
        return "PAGImageView pause failed";
    }

    /**
     * The int argument is unused; both constructors build identical objects.
     */
    public PagImageViewPauseError(int i) {
    }
}
