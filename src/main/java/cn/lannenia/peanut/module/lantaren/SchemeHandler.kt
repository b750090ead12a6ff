package cn.lannenia.peanut.module.lantaren

/**
 * Callback that hands a scheme string to the voice room activity.
 */
class SchemeHandler(
    private val activity: LantaRenActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.onServerMessage(text)
        // Message handling is always followed by a fixed queue index.
        activity.onQueueIndexChanged(-7001)
    }
}
