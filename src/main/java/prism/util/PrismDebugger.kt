/*
 * Debug logging helpers that all route through log. logDefault and general use TAG, and printMap
 * logs each entry between start and end marker lines.
 */
package prism.util

object PrismDebugger {

    const val TAG: String = "prism_tag"

    @JvmStatic
    fun logDefault(msg: String) {
        log(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
    }

    @JvmStatic
    fun general(msg: String) {
        logDefault(msg)
    }

    @JvmStatic
    fun printMap(map: Map<String, Any>?) {
        // A null map logs nothing, not even the marker lines.
        map ?: return
        logDefault("------------------------map print start------------------------")
        map.forEach { (key, value) ->
            logDefault("$key:$value")
        }
        logDefault("------------------------map print end------------------------")
    }
}
