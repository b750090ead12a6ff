/*
 * Wraps another comparator and orders by displayName only when that comparator returns 0, so
 * nesting tie-breakers gives a multi-key sort.
 */
package cn.lannenia.common.audio.device

import app.audio.device.ExternalAudioDeviceInfo
import java.util.Comparator

class NameTieBreaker<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(left: T?, right: T?): Int {
        val compared = comparator.compare(left, right)
        if (compared != 0) return compared
        // A null displayName counts as empty and so sorts before any non-empty name.
        val leftValue = (left as ExternalAudioDeviceInfo).displayName ?: ""
        val rightValue = (right as ExternalAudioDeviceInfo).displayName ?: ""
        return compareValues(leftValue, rightValue)
    }
}
