package cn.lannenia.peanut.message.lantaren

/**
 * Ignores its argument; for places that need a Boolean callback.
 */
object NoopBooleanCallback : (kotlin.Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
