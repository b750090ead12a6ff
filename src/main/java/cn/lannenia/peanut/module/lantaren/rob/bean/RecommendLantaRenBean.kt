/*
 * Holds a nullable scheme URL and toast text, each defaulting to empty.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class.
 */
@Keep
class RecommendLantaRenBean(
    val scheme_url: String? = "",
    val toast: String? = ""
)
