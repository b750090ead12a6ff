package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import com.lannenia.work.bean.GiftBean;

/**
 * Per-gift check used by both gift item providers while binding.
 */
public interface GiftFilter {

    /**
     * @param gift the gift being bound
     * @return the flag passed to the gift item view for this gift
     */
    boolean accepts(GiftBean gift);

}
