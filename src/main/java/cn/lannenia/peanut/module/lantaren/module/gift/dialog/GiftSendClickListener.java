/*
 * Toggles the gift filter on the primary gift tab. Turning it on loads gift statistics for the
 * first selected seat user and reloads the tab through GiftSendResultCallback, which also marks
 * the filter view's tag. Turning it off cancels the statistics and, only when that tag shows a
 * filtered list was loaded, clears the tag and reloads the tab unfiltered.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

import cn.lannenia.peanut.bean.GiftTab;

import com.ft.sdk.FTAutoTrack;

import constant.TabIds;

import java.util.Collection;

import ga.ActionDispatcher;

public class GiftSendClickListener implements View.OnClickListener {
    public final GiftSendDialog dialog;
    public final int index;
    public final GiftSendDialog.OnGiftListLoaded listener;

    public GiftSendClickListener(GiftSendDialog dialog, GiftSendDialog.OnGiftListLoaded giftListLoaded, int index) {
        this.dialog = dialog;
        this.listener = giftListLoaded;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        ActionDispatcher.dispatch(GiftSendDialog.getHostActivity(this.dialog), -7601, 25);
        int currentItem = GiftSendDialog.binding(this.dialog).viewPager.getCurrentItem();
        GiftTab giftTab = GiftSendDialog.getGiftData(this.dialog).gift_tabs.get(currentItem);
        // Clicks on any other tab are tracked but change nothing.
        if (giftTab.id != TabIds.PRIMARY_TAB) {
            return;
        }
        if (GiftSendDialog.binding(this.dialog).giftFilterView.isSelected()) {
            GiftSendDialog.binding(this.dialog).giftFilterView.setSelected(false);
            GiftSendDialog.getSender(this.dialog).disposeStatistics();
            if (GiftSendDialog.binding(this.dialog).giftFilterView.getTag() != null) {
                GiftSendDialog.binding(this.dialog).giftFilterView.setTag(null);
                GiftSendDialog.loadGifts(this.dialog, currentItem, null, 0L, this.listener);
                return;
            }
            return;
        }
        GiftSendDialog.binding(this.dialog).giftFilterView.setSelected(true);
        Collection<Long> selectUsers = GiftSendDialog.binding(this.dialog).seatView.getSelectUsers();
        // With no selected user, the filter stays selected but nothing loads and the tag stays
        // null, so turning it off later skips the reload.
        if (selectUsers.isEmpty()) {
            return;
        }
        // Gifts are filtered for the first selected user
        long userId = selectUsers.iterator().next();
        GiftSendDialog.getSender(this.dialog).loadGiftStatistics(GiftSendDialog.getSession(this.dialog), userId, giftTab.gifts, new GiftSendResultCallback(this, currentItem));
    }
}
