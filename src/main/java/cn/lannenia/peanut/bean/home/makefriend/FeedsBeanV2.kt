/*
 * Carries one page of feed data: user cards, room entries and game entries, plus a flag for
 * whether more pages follow.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class FeedsBeanV2(
    var user_flow: List<CardBean>?,
    var room_flow: List<LantaRenFlowV3Bean>?,
    var has_next: Boolean = false,
    var select_id: String?,
    var game_enters: List<GameEnterBean>?,
) : Parcelable
