/*
 * Carries a nullable error code and message, annotated with @Keep so shrinking does not rename or
 * remove it.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.bean

import androidx.annotation.Keep

@Keep
class SudErrorReportBean(
    val error_code: Int? = 0,
    val message: String? = ""
)
