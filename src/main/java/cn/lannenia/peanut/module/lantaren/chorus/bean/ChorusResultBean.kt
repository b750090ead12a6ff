/*
 * Chorus result holding the member list, an achievement, and the caller's and top scores, all
 * optional and null by default.
 */
package cn.lannenia.peanut.module.lantaren.chorus.bean

import androidx.annotation.Keep

@Keep
class ChorusResultBean (
    val members:ArrayList<String>? = null,
    val achievement: ChorusAchievementBean? = null,
    val self:ChorusScoreBean? = null,
    val top:ChorusScoreBean? = null
)
