/*
 * Holds one animation instance's outcome: its format and status, plus optional identity, segment,
 * visibility, load state, frame caps, measured fps and diagnostic text.
 */
package lantaren.performance

data class AnimationInstanceResult(
    val format: String,
    val status: CapStatus,
    val identityKey: String? = null,
    val segment: Long = 0,
    val visible: Boolean? = null,
    val loaded: Boolean? = null,
    val renderCap: Float? = null,
    val normalCap: Float? = null,
    val measuredFps: Float? = null,
    val diagnostic: String? = null
)
