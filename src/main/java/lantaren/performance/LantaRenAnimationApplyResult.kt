/*
 * Holds per-outcome counts from applying animations in one format, plus per-instance results;
 * counts default to zero.
 */
package lantaren.performance

data class AnimationApplyResult(
    val format: String,
    val appliedCount: Int = 0,
    val deferredCount: Int = 0,
    val unsupportedCount: Int = 0,
    val failedCount: Int = 0,
    val executorFailureCount: Int = 0,
    val instances: List<AnimationInstanceResult> = emptyList(),
    val restoredCount: Int = 0
)
