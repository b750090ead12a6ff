/*
 * Wraps an optional list of TrendRoomDanMuInfoBean items as one Parcelable value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendRoomDanMuContentBean(
    val content: ArrayList<TrendRoomDanMuInfoBean>? = null,
) : Parcelable
