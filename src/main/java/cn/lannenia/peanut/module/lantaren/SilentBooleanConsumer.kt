package cn.lannenia.peanut.module.lantaren

/**
 * Consumer that silently discards any boolean value.
 */
object SilentBooleanConsumer : (Boolean) -> Unit {
    /**
     * The body is empty, so every boolean value is discarded.
     */
    override fun invoke(v: Boolean) {
    }
}
