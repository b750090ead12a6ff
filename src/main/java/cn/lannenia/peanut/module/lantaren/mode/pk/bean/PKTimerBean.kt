/*
 * Describes one PK timer option: its time value, whether it is selected in a list, and whether it
 * supports arena contest.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PKTimerBean(
    val time: Int? = 0,
    var select: Boolean? = false,
    @SerializedName("support_arena_contest")
    var supportArenaContest: Int? = 0,
) {
    /**
     * Gson skips transient fields, so this keeps its default of true after parsing.
     */
    @Transient
    var isArenaContestEnabled: Boolean = true

    /**
     * Only the exact value 1 counts as supported; null, 0 or any other value gives false.
     */
    fun isSupportArenaContest(): Boolean {
        return 1 == supportArenaContest
    }
}
