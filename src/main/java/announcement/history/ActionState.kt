/*
 * Sealed set of states for a single action request: idle, loading, done, or an error carrying an
 * optional message.
 */
package announcement.history

sealed class ActionState {
    object IdleState : ActionState()

    object LoadingState : ActionState()

    object DoneState : ActionState()

    data class ErrorState(val message: String?) : ActionState() {
        override fun toString(): String = "Error(message=$message)"
    }
}
