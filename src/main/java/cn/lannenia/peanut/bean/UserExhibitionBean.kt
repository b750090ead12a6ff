/*
 * Parcelable entry with type and opt codes, an item id and a sort order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserExhibitionBean(
    val type: Int,
    val opt: Int,
    val id: Long, // 道具 id
    val order: Long // 排序
) : Parcelable
