/*
 * Click listener that forwards any click to the ActionListener's onOtherCountClicked, ignoring
 * which view fired it.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

public final class PanelButtonListener implements View.OnClickListener {
    public final GiftCountSelector.ActionListener listener;

    public PanelButtonListener(GiftCountSelector.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onOtherCountClicked();
    }
}
