/*
 * Parcelable holder of two nullable ints; isAttention is true only when attention is exactly 0.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RalviVioRelationV3Bean(
        var attention: Int? = 0,
        var friend: Int? = 0,
) : Parcelable {
    fun isAttention() = attention == 0
}
