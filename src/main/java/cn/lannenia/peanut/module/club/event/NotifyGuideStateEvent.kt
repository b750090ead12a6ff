/*
 * Event object holding one boolean guide state, false unless one is given.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class NotifyGuideStateEvent(val state: Boolean = false)
