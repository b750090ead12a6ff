/*
 * Holds a created task id and its cooldown deadline in elapsed milliseconds.
 */
package app.diagnose2

data class DiagnoseTaskCreateResult(
    val taskId: String,
    val cooldownDeadlineElapsedMs: Long
) {
    fun isBeforeCooldownDeadline(elapsedMs: Long): Boolean {
        return elapsedMs < cooldownDeadlineElapsedMs
    }
}
