/*
 * Function0 reporting that a release could not be posted: invoke calls
 * RendaLorImageView.releasePostFailed and returns a constant string; the int parameter is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewReleasePostError implements kotlin.jvm.functions.Function0 {
    public PagImageViewReleasePostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.releasePostFailed();
        return "Unable to post PAGImageView release to main thread";
    }

    public PagImageViewReleasePostError(int i) {
    }
}
