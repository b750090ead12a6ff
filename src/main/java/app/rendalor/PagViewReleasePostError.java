/*
 * Function0 for a release that could not be posted: calls RendaLorView.releasePostFailed, then
 * returns fixed text; the int parameter is ignored.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewReleasePostError implements kotlin.jvm.functions.Function0 {
    public PagViewReleasePostError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.releasePostFailed();
        return "Unable to post PAGView release to main thread";
    }

    public PagViewReleasePostError(int i) {
    }
}
