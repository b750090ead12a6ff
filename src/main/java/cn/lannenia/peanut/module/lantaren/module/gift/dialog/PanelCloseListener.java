/*
 * Click listener that tells its GiftUnlockPopupManager to dismiss the popup on any click.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

public final class PanelCloseListener implements View.OnClickListener {
    public final GiftUnlockPopupManager manager;

    public PanelCloseListener(GiftUnlockPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        this.manager.dismissPopup();
    }
}
