/*
 * Forwards each checked-state change of a compound button to
 * GiftCountSelector.setGiftGivingChecked, which stores the new state in LantaRenManager's shared
 * hideGiftGiving flag.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public SwitchCheckedListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        GiftCountSelector.setGiftGivingChecked(compoundButton, isChecked);
    }

    public SwitchCheckedListener(int unused) {
    }
}
