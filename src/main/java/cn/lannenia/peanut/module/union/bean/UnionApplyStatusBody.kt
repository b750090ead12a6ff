/*
 * Parcelable pair of an alliance ID and a member apply ID, both defaulting to zero.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UnionApplyStatusBody(
    val alliance_id: Long? = 0L,
    val member_apply_id: Long? = 0L
) : Parcelable
