package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKSeat

/**
 * Disco PK 的麦位
 *
 */
class DiscoPKSeatAdapter(list: List<PKSeat>?) :
    PKSeatAdapter(
        R.layout.item_disco_pk_seat_fold,
        list
    )
