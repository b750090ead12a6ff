/*
 * An adapter for PK seats that binds the folded seat item layout. All other behaviour comes from
 * PKSeatAdapter, and the data list may be null.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.pk.PKSeat;

import annotations.Nullable2;

import java.util.List;

/**
 * PK席位 收起效果 适配器
 */
public final class PKSeatFoldAdapter extends PKSeatAdapter {

    public PKSeatFoldAdapter(@Nullable2 List<? extends PKSeat> data) {
        super(R.layout.item_pk_seat_fold, data, 0);
    }

}
