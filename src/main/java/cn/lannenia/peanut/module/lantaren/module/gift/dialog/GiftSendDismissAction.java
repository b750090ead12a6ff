/*
 * A no-argument Kotlin function that calls GiftSendDialog.show$lambda$1 on each invoke and returns
 * null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

public final class GiftSendDismissAction implements kotlin.jvm.functions.Function0 {

    public GiftSendDismissAction() {
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.show$lambda$1();
        return null;
    }

    public GiftSendDismissAction(int unused) {
    }
}
