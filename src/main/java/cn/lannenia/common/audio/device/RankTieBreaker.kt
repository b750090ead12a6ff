/*
 * Adds productId as a later key, so wrapping a PriorityTieBreaker around a KeyComparator orders by
 * incomeBinding, then vendorId, then productId.
 */
package cn.lannenia.common.audio.device

import app.audio.device.ExternalAudioDeviceInfo
import java.util.Comparator

class RankTieBreaker<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(left: T?, right: T?): Int {
        val compared = comparator.compare(left, right)
        if (compared != 0) return compared
        // A missing product id sorts as -1
        val leftValue = (left as ExternalAudioDeviceInfo).productId ?: -1
        val rightValue = (right as ExternalAudioDeviceInfo).productId ?: -1
        // Equal productIds, including two missing ones, return 0 and leave the devices tied.
        return compareValues(leftValue, rightValue)
    }
}
