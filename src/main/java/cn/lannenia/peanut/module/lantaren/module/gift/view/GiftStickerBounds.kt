/*
 * Immutable value that pairs a RectF region with top and bottom clip values.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.view

import android.graphics.RectF

import androidx.annotation.Keep

@Keep
data class GiftStickerBounds(
    val region: RectF,
    val clipTop: Float,
    val clipBottom: Float,
)
