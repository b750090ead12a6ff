/*
 * Seat adapter that starts with no data and gives the seat at index 0 view type 2, every other
 * seat type 1, and a null seat type 0.
 */
package cn.lannenia.peanut.module.lantaren.adapter;

import cn.lannenia.im.lantaren.model.LantaRenSeat;

import org.jetbrains.annotations.Nullable;

public final class LantaRenSeatFiveModeAdapter extends LantaRenSeatAdapter {
    @Override
    public int getViewType(@Nullable LantaRenSeat lantaRenSeat) {
        if (lantaRenSeat == null) {
            return 0;
        }
        if (lantaRenSeat.getIndex() == 0) {
            return 2;
        }
        return 1;
    }

    public LantaRenSeatFiveModeAdapter() {
        super(null);
    }
}
