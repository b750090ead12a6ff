/*
 * Boolean callback with an empty body; any value passed is ignored.
 */
package cn.lannenia.peanut.module.lantaren

object NoopBooleanCallback : (kotlin.Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
