/*
 * A BooleanSupplier that calls GiftSendDialog.prepare() each time it is asked, then always answers
 * true.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import java.util.function.BooleanSupplier;

public final class GiftSendDialogStarter implements BooleanSupplier {

    public GiftSendDialogStarter() {
    }

    @Override
    public final boolean getAsBoolean() {
        GiftSendDialog.prepare();
        return true;
    }

    public GiftSendDialogStarter(int unused) {
    }
}
