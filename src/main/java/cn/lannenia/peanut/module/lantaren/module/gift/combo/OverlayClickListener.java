/*
 * Click listener that passes every clicked view to GiftComboOverlayView.noOp and keeps no state of
 * its own.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {


    @Override
    public final void onClick(View view) {
        GiftComboOverlayView.noOp(view);
    }
}
