/*
 * Immutable payload with a peer's name, avatar, IM id and numeric uid.
 */
package cn.lannenia.peanut.module.message.lantaren.event

import androidx.annotation.Keep

@Keep
class SwitchSingleChatFragmentEvent(
        val userName: String,
        val userAvatar: String,
        val imID: String,
        val uid: Long
)
