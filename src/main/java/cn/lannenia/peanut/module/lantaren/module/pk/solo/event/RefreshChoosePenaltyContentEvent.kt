/*
 * Event data: a non-null penalty content string for whoever refreshes on it.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.event

import androidx.annotation.Keep

@Keep
class RefreshChoosePenaltyContentEvent(val penaltyContent: String)
