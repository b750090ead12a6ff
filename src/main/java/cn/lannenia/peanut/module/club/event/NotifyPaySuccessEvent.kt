/*
 * Marker event with no fields; @Keep stops code shrinking from removing it.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class NotifyPaySuccessEvent
