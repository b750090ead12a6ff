/*
 * Captures a sender, a gift, an option, a count and a condition, then on invoke passes them
 * unchanged to GiftSender.send and returns null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import com.lannenia.work.bean.GiftBean;
import kotlin.jvm.functions.Function0;
import app.item.option.OptionItem;

import java.util.function.BooleanSupplier;

public final class GiftSendTask implements Function0 {
    public final GiftSendDialog.GiftSender sender;
    public final GiftBean gift;
    public final OptionItem option;
    public final int count;
    /**
     * Passed to send as is; this class never evaluates it.
     */
    public final BooleanSupplier condition;

    public GiftSendTask(GiftSendDialog.GiftSender sender, GiftBean gift, OptionItem option, int count, BooleanSupplier condition) {
        this.sender = sender;
        this.gift = gift;
        this.option = option;
        this.count = count;
        this.condition = condition;
    }

    @Override
    public final Object invoke() {
        this.sender.send(this.gift, this.option, this.count, this.condition);
        return null;
    }
}
