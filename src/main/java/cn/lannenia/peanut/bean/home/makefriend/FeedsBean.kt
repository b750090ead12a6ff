/*
 * One feed item pairing an optional card and room with required type and content_model strings.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedsBean(
    var card: CardBean?,

    var room: RoomBean?,
    var type: String,
    var content_model: String
) : Parcelable
