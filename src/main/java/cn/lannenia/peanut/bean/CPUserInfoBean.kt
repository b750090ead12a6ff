/*
 * Parcelable user profile record: the strings default to empty and the two Long ids to 0, but
 * every field still accepts null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CPUserInfoBean(
    val avatar: String? = "",
    val head_dress: String? = "",
    val icon: String? = "",
    val love_name: String? = "",
    val name: String? = "",
    val nick_name: String? = "",
    val uid: Long? = 0,
    val voice_room_id: Long? = 0
) : Parcelable
