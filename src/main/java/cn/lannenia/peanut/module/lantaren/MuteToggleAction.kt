/*
 * Boolean callback that ignores its value and does nothing.
 */
package cn.lannenia.peanut.module.lantaren

object MuteToggleAction : (kotlin.Boolean) -> Unit {
    override fun invoke(status: Boolean) {
    }
}
