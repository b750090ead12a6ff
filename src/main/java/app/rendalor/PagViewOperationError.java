/*
 * Invoke runs RendaLorView.operationFailed and returns fixed text; instances carry no state,
 * whichever constructor builds them.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorView;

public final class PagViewOperationError implements kotlin.jvm.functions.Function0 {
    public PagViewOperationError() {
    }

    @Override
    public final Object invoke() {
        RendaLorView.operationFailed();
        return "PAGView operation failed";
    }

    public PagViewOperationError(int i) {
    }
}
