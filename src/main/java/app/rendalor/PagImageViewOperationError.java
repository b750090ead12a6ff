/*
 * On invoke, calls RendaLorImageView.operationFailed and returns a constant failure text; both
 * constructors create an identical stateless instance.
 */
package app.rendalor;

import cn.ralvitor.media.view.RendaLorImageView;

public final class PagImageViewOperationError implements kotlin.jvm.functions.Function0 {
    public PagImageViewOperationError() {
    }

    @Override
    public final Object invoke() {
        RendaLorImageView.operationFailed();
        return "PAGImageView operation failed";
    }

    public PagImageViewOperationError(int i) {
    }
}
