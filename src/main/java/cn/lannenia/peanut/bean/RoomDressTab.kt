/*
 * A parcelable pair of nullable key and value strings for a room dress tab.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomDressTab(
    val key: String?,
    val value: String?
) : Parcelable
