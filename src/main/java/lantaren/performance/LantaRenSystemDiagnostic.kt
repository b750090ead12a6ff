/*
 * Holds one snapshot of system readings and turns it into JSON for diagnostics. Each reading sits
 * beside the elapsed-realtime millisecond it was measured at, and the three memory fields share
 * memoryAtMs. Both summary methods wrap each field in an object that says whether it was sampled
 * and how old it is against the given clock.
 */
package lantaren.performance

import org.json.JSONObject

/**
 * Every reading is nullable, and null means it was not sampled. DiagnosticMonitor's recordSample
 * sets memoryAtMs while leaving both byte counts null.
 */
internal data class LantaRenSystemDiagnostic(
    val thermalSupported: Boolean,
    val thermalStatus: Int? = null,
    val thermalAtMs: Long? = null,
    val powerSave: Boolean? = null,
    val powerAtMs: Long? = null,
    val lowMemory: Boolean? = null,
    val memoryAtMs: Long? = null,
    val availableMemoryBytes: Long? = null,
    val totalMemoryBytes: Long? = null
) {
    /**
     * Only thermal_status passes a support flag, so the other four are always reported as
     * supported.
     */
    fun toSummaryJson(elapsedRealtime: Long): JSONObject {
        return JSONObject()
            .put("thermal_status", sample(elapsedRealtime, thermalStatus, thermalAtMs, thermalSupported))
            .put("power_save", sample(elapsedRealtime, powerSave, powerAtMs))
            .put("low_memory", sample(elapsedRealtime, lowMemory, memoryAtMs))
            .put("available_memory_bytes", sample(elapsedRealtime, availableMemoryBytes, memoryAtMs))
            .put("total_memory_bytes", sample(elapsedRealtime, totalMemoryBytes, memoryAtMs))
    }

    fun toDetailedSummaryJson(elapsedRealtime: Long): JSONObject {
        return JSONObject()
            .put("thermal_status", sampleDetailed(elapsedRealtime, thermalStatus, thermalAtMs, thermalSupported))
            .put("power_save", sampleDetailed(elapsedRealtime, powerSave, powerAtMs))
            .put("low_memory", sampleDetailed(elapsedRealtime, lowMemory, memoryAtMs))
            .put(
                "available_memory_bytes",
                sampleDetailed(elapsedRealtime, availableMemoryBytes, memoryAtMs)
            )
            .put(
                "total_memory_bytes",
                sampleDetailed(elapsedRealtime, totalMemoryBytes, memoryAtMs)
            )
    }

    companion object {
        private fun sample(
            elapsedRealtime: Long,
            value: Any?,
            measuredAtMs: Long?,
            sdkSupported: Boolean = true
        ): JSONObject {
            // The support check comes first, so an unsupported thermal reading reports
            // unsupported_api even when a value is present.
            val reason = when {
                !sdkSupported -> "unsupported_api"
                value == null -> "sample_unavailable"
                else -> "sampled"
            }
            // JSONObject.NULL is used because putting a plain null would remove the key instead of
            // writing it. Age is clamped at zero: with elapsedRealtime 10000 and measuredAtMs 9400
            // it is 600, and with measuredAtMs 10200 it is 0.
            return JSONObject()
                .put("reason", reason)
                .put("value", value ?: JSONObject.NULL)
                .put(
                    "age_ms",
                    measuredAtMs?.let { (elapsedRealtime - it).coerceAtLeast(0L) } ?: JSONObject.NULL
                )
        }

        private fun sampleDetailed(
            elapsedRealtime: Long,
            value: Any?,
            measuredAtMs: Long?,
            sdkSupported: Boolean = true
        ): JSONObject {
            val reason = when {
                !sdkSupported -> "unsupported_api"
                value == null -> "sample_unavailable"
                else -> "sampled"
            }
            // Adds the raw measurement time and two booleans. The available flag depends on the
            // value alone, so a null byte count with memoryAtMs set gives available false but a
            // numeric age_ms.
            return JSONObject()
                .put("available", value != null)
                .put("supported", sdkSupported)
                .put("reason", reason)
                .put("value", value ?: JSONObject.NULL)
                .put("measured_elapsed_ms", measuredAtMs ?: JSONObject.NULL)
                .put(
                    "age_ms",
                    measuredAtMs?.let { (elapsedRealtime - it).coerceAtLeast(0L) } ?: JSONObject.NULL
                )
        }
    }
}
