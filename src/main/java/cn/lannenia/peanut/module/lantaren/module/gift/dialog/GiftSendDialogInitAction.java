/*
 * Function0 whose invoke runs GiftSendDialog.Initializer.run() and returns null; neither
 * constructor stores any state.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import kotlin.jvm.functions.Function0;

public final class GiftSendDialogInitAction implements Function0 {
    public GiftSendDialogInitAction() {
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.Initializer.run();
        return null;
    }

    public GiftSendDialogInitAction(int i) {
    }
}
