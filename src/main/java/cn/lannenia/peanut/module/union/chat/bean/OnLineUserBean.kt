/*
 * Parcelable holder of an online user's uid and avatar, defaulting to zero and an empty string.
 */
package cn.lannenia.peanut.module.union.chat.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class OnLineUserBean(
    val uid: Long? = 0,//uid
    val avatar: String? = "",//头像
) : Parcelable
