/*
 * Returns any nonzero result of the wrapped comparator unchanged, and compares vendorId only on a
 * tie, keeping earlier keys dominant.
 */
package cn.lannenia.common.audio.device

import app.audio.device.ExternalAudioDeviceInfo
import java.util.Comparator

class PriorityTieBreaker<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(left: T?, right: T?): Int {
        val compared = comparator.compare(left, right)
        if (compared != 0) return compared
        // A missing vendor id sorts as -1
        val leftValue = (left as ExternalAudioDeviceInfo).vendorId ?: -1
        val rightValue = (right as ExternalAudioDeviceInfo).vendorId ?: -1
        // Example: a null vendorId and a vendorId of 0 compare as -1 against 0, so the device
        // without one comes first.
        return compareValues(leftValue, rightValue)
    }
}
