/*
 * Holds one user's avatar, nickname, sex, uid, IM account and voice room, extends Room, and gets
 * its Parcelable code generated by @Parcelize.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LantaRenLiveUserBean(
    val avatar: String?,
    val im_account: ImAccountBean?,
    val nick_name: String?,
    val sex: Int?,
    val uid: Long?,
    val voice_room: LantaRenInfoBean?,
) : Room(), Parcelable
