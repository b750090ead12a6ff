/*
 * Event data: an optional target room id, plus punish text that defaults to empty.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.event

import androidx.annotation.Keep

@Keep
class LaunchSoloInviterPKEvent(val targetRoomId: Long?, val punish: String? = "")
