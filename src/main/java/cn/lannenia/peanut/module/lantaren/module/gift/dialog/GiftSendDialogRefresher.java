/*
 * Function0 bound to one dialog; invoke refreshes it through the static GiftSendDialog.refresh and
 * returns null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import kotlin.jvm.functions.Function0;

public final class GiftSendDialogRefresher implements Function0 {
    public final GiftSendDialog dialog;

    public GiftSendDialogRefresher(GiftSendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.refresh(this.dialog);
        return null;
    }
}
