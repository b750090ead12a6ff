/*
 * Function0 holding a dialog and a recharge promotion entry; invoke passes both to the static
 * GiftSendDialog.onRechargePromotionClick and returns null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import cn.lannenia.peanut.bean.RechargePromotionEntryBean;
import kotlin.jvm.functions.Function0;

public final class RechargePromoAction implements Function0 {
    public final GiftSendDialog dialog;
    public final RechargePromotionEntryBean entry;

    public RechargePromoAction(GiftSendDialog dialog, RechargePromotionEntryBean entry) {
        this.dialog = dialog;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.onRechargePromotionClick(this.dialog, this.entry);
        return null;
    }
}
