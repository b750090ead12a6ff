/*
 * Groups three device safety flags, each false by default.
 */
package lantaren.performance

internal data class LantaRenHardSafetyState(
    val thermalSevere: Boolean = false,
    val systemLowMemory: Boolean = false,
    val powerSave: Boolean = false,
)
