/*
 * Wraps a dialog and a gift bean as a no-argument Kotlin function; invoking it passes both to
 * GiftSendDialog.sendGift$lambda$40 and returns null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import com.lannenia.work.bean.GiftBean;

public final class GiftSendAction implements kotlin.jvm.functions.Function0 {

    public final GiftSendDialog dialog;

    public final GiftBean bean;

    public GiftSendAction(GiftSendDialog dialog, GiftBean giftBean) {
        this.dialog = dialog;
        this.bean = giftBean;
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.sendGift$lambda$40(this.dialog, this.bean);
        return null;
    }
}
