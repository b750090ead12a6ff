/*
 * Confirm-button callback for the revoke dialog: on confirm it asks the fragment's ContractApi to
 * set contract rid to status 2.
 */
package cn.lannenia.peanut.module.message.ui;

import cn.lannenia.peanut.dialog.comm.CommonDialog;

import app.dialog.support.ConfirmDialogCallback;

public class RevokeConfirmListener extends ConfirmDialogCallback {
    public final SystemMessageFragment fragment;
    public final Long rid;
    public final CommonDialog dialog;

    public RevokeConfirmListener(SystemMessageFragment f, Long r, CommonDialog d) {
        super(0);
        fragment = f;
        rid = r;
        dialog = d;
    }

    @Override
    public void onConfirmClick() {
        // Passing this lets the response subscriber reach both the fragment and the dialog.
        fragment.requestManager.setContractStatus(this.rid, 2, new RevokeResponseSubscriber(this));
    }
}
