/*
 * An event object with a nullable code and goods id, both defaulting to zero; @Keep preserves it
 * when the code is shrunk.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class VipClubRechargeEvent(val code: Int? = 0, val good_id: Long? = 0L)
