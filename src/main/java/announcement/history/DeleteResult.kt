/*
 * Closed set of delete states: idle, loading, success, or error with an optional message.
 */
package announcement.history

sealed class DeleteResult {
    object LoadingDelete : DeleteResult()

    object SuccessDelete : DeleteResult()

    data class ErrorDelete(
        val message: String?
    ) : DeleteResult() {
        override fun toString(): String = "Error(message=$message)"
    }

    object IdleDelete : DeleteResult()
}
