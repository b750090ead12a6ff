/*
 * Parcelable notice item whose Parcel code Parcelize generates; text fields default to empty
 * strings, while game_id defaults to null.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GameNoticeMsgItemList(
    val game_id: String? = null,
    val content: String? = "",
    val icon: String? = "",
    val id: Long = 0,
    val scheme: String? = ""
) : Parcelable
