/*
 * Carries a single Long countdown value, with no logic or validation.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.discopk.bean

class PKCountDown(
    val count_down: Long,
)
