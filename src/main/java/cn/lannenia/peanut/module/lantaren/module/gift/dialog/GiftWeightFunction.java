/*
 * Gives every gift a weight of 1; the argument is first cast to GiftBean, so any other type throws
 * ClassCastException.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import com.lannenia.work.bean.GiftBean;

import java.util.function.ToIntFunction;

public final class GiftWeightFunction implements ToIntFunction {

    public GiftWeightFunction() {
    }

    @Override
    public final int applyAsInt(Object obj) {
        GiftBean bean = (GiftBean) obj;
        return 1;
    }

    public GiftWeightFunction(int i) {
    }
}
