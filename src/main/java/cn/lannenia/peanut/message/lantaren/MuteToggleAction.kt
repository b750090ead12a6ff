package cn.lannenia.peanut.message.lantaren

/**
 * Receives the Boolean status passed through the controller's mute listener.
 */
object MuteToggleAction : (kotlin.Boolean) -> Unit {
    override fun invoke(status: Boolean) {
    }
}
