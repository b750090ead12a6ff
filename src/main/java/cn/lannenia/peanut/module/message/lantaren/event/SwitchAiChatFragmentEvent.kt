/*
 * Immutable payload naming the peer whose chat ImChatAiCloneFragment's handler opens.
 */
package cn.lannenia.peanut.module.message.lantaren.event

import androidx.annotation.Keep

@Keep
class SwitchAiChatFragmentEvent(
        val userName: String,
        val userAvatar: String,
        val imID: String,
        val uid: Long
)
