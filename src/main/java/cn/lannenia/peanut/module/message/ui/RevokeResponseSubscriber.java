/*
 * Handles the revoke request's response: on success or on error it shows a toast through the
 * owning fragment, then dismisses the confirm dialog in both cases.
 */
package cn.lannenia.peanut.module.message.ui;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.R;

import app.net.HttpObserver;

public class RevokeResponseSubscriber extends HttpObserver<Object> {
    public final RevokeConfirmListener listener;

    public RevokeResponseSubscriber(RevokeConfirmListener l) {
        super(0);
        listener = l;
    }


    @Override
    public void onNext(HttpResponse<Object> objectHttpResponse) {
        super.onNext(objectHttpResponse);
        // The success text is resolved through the fragment's stored context, reached with
        // contextOf.
        listener.fragment.showToast(SystemMessageFragment.contextOf(listener.fragment).getString(R.string.toast_operator_success));
        listener.dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The error toast shows the throwable's own message text.
        listener.fragment.showToast(e.getMessage());
        listener.dialog.dismiss();
    }
}
