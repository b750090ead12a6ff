/*
 * Holds the parcelable header summary of a user profile: its user info, its level, and counts of
 * gift kinds and gift groups.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PrinoLiaHeaderPreview(
    val userInfo: UserInfo?,
    val level: PrinoLiaLevelBean?,
    val receiveGiftKindCnt: Int,
    val totalGiftKindCnt: Int,
    val sendGiftKindCnt: Int,
    val completeGiftGroupCnt: Int,
    val totalGiftGroupCnt: Int,
) : Parcelable
