/*
 * Parses the server's PK timer options into two lists of PKTimerBean entries, where pk_add_times
 * holds the add-time choices, plus an arena contest tip text.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PKTimersBean(
    val pk_times: ArrayList<PKTimerBean>? = null,
    val pk_add_times: ArrayList<PKTimerBean>? = null,
    @SerializedName("arena_contest_tip") val arenaContestTip: String? = null,
)
