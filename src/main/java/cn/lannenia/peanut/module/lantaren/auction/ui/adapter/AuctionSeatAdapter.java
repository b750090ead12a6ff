/*
 * Seat adapter for auction rooms. It keeps every base item provider, adds an
 * AuctionSeatItemProvider, and reports one view type for every seat.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.adapter;

import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter;

import f41.m_2;

import provider.AuctionSeatItemProvider;

public final class AuctionSeatAdapter extends LantaRenSeatAdapter {
    public AuctionSeatAdapter() {
        super(null, 1, null);
    }

    @Override
    public int getViewType(@m_2 LantaRenSeat lantaRenSeat) {
        // The seat argument is ignored, so every seat gets view type 4 whatever it contains.
        return 4;
    }

    @Override
    public void registerItemProvider() {
        // Calling super first keeps the base providers registered, and the auction provider is
        // added after them.
        super.registerItemProvider();
        this.mProviderDelegate.registerProvider(new AuctionSeatItemProvider());
    }
}
