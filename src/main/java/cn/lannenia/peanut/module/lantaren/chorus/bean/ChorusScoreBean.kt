/*
 * Holds the chorus scores as strings: the singing total, the overall total, and a list of
 * described score items.
 */
package cn.lannenia.peanut.module.lantaren.chorus.bean

import androidx.annotation.Keep

/**
 * 合唱得分：演唱总分、总分和各项得分（礼物、喝彩、上麦）
 */
@Keep
class ChorusScoreBean(
    val sing_total: String? = null,
    val total: String? = null,
    val scores: ArrayList<ScoreItem>? = null
) {
    @Keep
    class ScoreItem(
        val desc: String? = null,
        val score: String? = null
    )
}
