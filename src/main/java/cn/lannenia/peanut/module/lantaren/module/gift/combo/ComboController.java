/*
 * Contract for a gift combo display that is started from a request with a finish callback, then
 * updated with counts and timing, reset, or polled for whether it is running.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import f41.l_2;

public interface ComboController {

    boolean tryShowCombo(@l_2 GiftComboRequest giftComboRequest, @l_2 Runnable onGiftComboFinished);

    void updateCombo(long giftNum, long comboId, long comboEffectTime, boolean isPlayAnimation);

    void resetCombo();

    boolean isComboRunning();
}
