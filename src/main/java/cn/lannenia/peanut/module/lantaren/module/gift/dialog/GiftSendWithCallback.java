/*
 * Holds a dialog, a BooleanSupplier and a callback. On invoke it passes all three, in that order,
 * to GiftSendDialog.show$lambda$6$lambda$2 and returns null as the Function0 result.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import java.util.function.BooleanSupplier;

public final class GiftSendWithCallback implements kotlin.jvm.functions.Function0 {

    public final GiftSendDialog dialog;

    public final BooleanSupplier supplier;

    public final u90.a_2 callback;

    public GiftSendWithCallback(GiftSendDialog dialog, BooleanSupplier supplier, u90.a_2 callback) {
        this.dialog = dialog;
        this.supplier = supplier;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.show$lambda$6$lambda$2(this.dialog, this.supplier, this.callback);
        return null;
    }
}
