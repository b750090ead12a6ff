/*
 * Parcelable pair of user records plus an icon string, all nullable and defaulting to null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CPRelationBean(
    val left_user: CPUserInfoBean? = null,
    val right_user: CPUserInfoBean? = null,
    val announcement_icon: String? = null
) : Parcelable
