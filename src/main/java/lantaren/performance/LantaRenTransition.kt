/*
 * Records a smooth-state change with its source and calibrated time, and serializes it to JSON,
 * flagging whether quality differs between before and after.
 */
package lantaren.performance

import org.json.JSONObject

internal data class LantaRenTransition(
    val before: LantaRenSmoothState,
    val after: LantaRenSmoothState,
    val source: String,
    val calibratedTimeMs: Long
) {
    fun toJson(): JSONObject = JSONObject()
        .put("before", LantaRenDiagnosticSnapshot.state(before))
        .put("after", LantaRenDiagnosticSnapshot.state(after))
        .put("source", source)
        .put("calibrated_time_ms", calibratedTimeMs)
        .put("quality_changed", before.quality != after.quality)
}
