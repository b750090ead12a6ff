package cn.lannenia.peanut.module.lantaren.chorus.bean

import androidx.annotation.Keep

/**
 * 合唱成就：一首歌里连击、完美和优秀的次数
 */
@Keep
class ChorusAchievementBean(
    val combo: Int = 0,
    val great: Int = 0,
    val good: Int = 0
)
