/*
 * Orders ExternalAudioDeviceInfo elements ascending by type.incomeBinding; unlike the
 * tie-breakers, it wraps no other comparator.
 */
package cn.lannenia.common.audio.device

import app.audio.device.ExternalAudioDeviceInfo
import java.util.Comparator

class KeyComparator<T>() : Comparator<T> {
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) : this()

    override fun compare(left: T?, right: T?): Int {
        // Each cast throws if its argument is null or not an ExternalAudioDeviceInfo.
        val leftValue = (left as ExternalAudioDeviceInfo).type.incomeBinding
        val rightValue = (right as ExternalAudioDeviceInfo).type.incomeBinding
        return compareValues(leftValue, rightValue)
    }
}
