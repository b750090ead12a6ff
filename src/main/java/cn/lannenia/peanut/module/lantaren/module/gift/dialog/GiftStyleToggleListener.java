/*
 * Switches the gift dialog between style modes 0 and 1 on click and saves the choice. It then
 * reloads gifts the same way setupAfterLoad does and runs the same post-load refresh.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

import com.ft.sdk.FTAutoTrack;

import ga.ActionDispatcher;

import app.chat.safe.AccountManager;

import util.SpUtil;

public class GiftStyleToggleListener implements View.OnClickListener {
    public final GiftDataCallback callback;

    public GiftStyleToggleListener(GiftDataCallback giftDataCallback) {
        this.callback = giftDataCallback;
    }

    private void refreshAfterSend() {
        this.callback.dialog.updateSeatState();
        this.callback.dialog.selection.select(0);
        GiftSendDialog.resetGiftState(this.callback.dialog);
        this.callback.scrollToLastTab();
        this.callback.showStyleTip();
    }

    private void postRefresh(boolean loaded) {
        GiftSendDialog.binding(this.callback.dialog).viewPager.post(() -> refreshAfterSend());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        ActionDispatcher.dispatch(this.callback.dialog.getContext(), -8009, 30);
        // Clears the class-wide selected gift list and returns to the first page before the
        // reload, so no selection from the old layout carries over.
        GiftSendDialog.selectedGifts.clear();
        GiftSendDialog.binding(this.callback.dialog).viewPager.setCurrentItem(0);
        // Mode 0 becomes 1, and any other value becomes 0.
        if (GiftSendDialog.getStyleMode(this.callback.dialog) == 0) {
            GiftSendDialog.setStyleMode(this.callback.dialog, 1);
        } else {
            GiftSendDialog.setStyleMode(this.callback.dialog, 0);
        }
        // Stored under the same per-user key that setupAfterLoad reads.
        SpUtil.putInt("GIFT_UI_" + AccountManager.getUserId(), GiftSendDialog.getStyleMode(this.callback.dialog));
        this.callback.updateStyleLabel();
        GiftSendDialog.clearSelection(this.callback.dialog);
        GiftSendDialog.loadGifts(this.callback.dialog, -1, null, 0L, loaded -> postRefresh(loaded));
    }
}
