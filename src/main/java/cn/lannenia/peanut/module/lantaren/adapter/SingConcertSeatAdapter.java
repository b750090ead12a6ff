/*
 * Seat adapter that maps every seat, null included, to view type 3, and registers a PkSeatItem
 * provider after the base adapter's providers.
 */
package cn.lannenia.peanut.module.lantaren.adapter;

import cn.lannenia.im.lantaren.model.LantaRenSeat;

import app.seat.PkSeatItem;

import org.jetbrains.annotations.Nullable;

public final class SingConcertSeatAdapter extends LantaRenSeatAdapter {
    @Override
    public int getViewType(@Nullable LantaRenSeat lantaRenSeat) {
        return 3;
    }

    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        this.mProviderDelegate.registerProvider(new PkSeatItem());
    }

    public SingConcertSeatAdapter() {
        super();
    }
}
