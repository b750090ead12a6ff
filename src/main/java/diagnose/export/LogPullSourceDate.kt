/*
 * Pulls a date out of a log file's relative path using a regex chosen by source, and classifies
 * that date against the requested dates. Extracted dates are normalised to eight digits and must
 * pass parseDates, or they count as unknown.
 */
package diagnose.export

object LogPullSourceDate {
    /**
     * With isFiltered false, the empty set makes every file "retained", whatever its path.
     */
    fun checkDateMatch(
        isFiltered: Boolean,
        dates: Set<String>,
        source: String,
        relative: String
    ) = matchStatus(if (isFiltered) dates else emptySet(), extractDate(source, relative))

    /**
     * matchEntire needs the whole relative path to fit the pattern; an unknown source or a
     * non-match gives null. trtc has two alternatives, so the first non-empty group is taken.
     * Dashes and underscores are stripped so dashed or underscored dates become eight digits, and
     * an impossible calendar date is dropped.
     */
    fun extractDate(source: String, relative: String): String? {
        val pattern = datePatterns[source] ?: return null
        return pattern.matchEntire(relative)
            ?.groupValues
            ?.drop(1)
            ?.firstOrNull { it.isNotEmpty() }
            ?.replace("-", "")
            ?.replace("_", "")
            ?.takeIf { parseDates(listOf(it)) != null }
    }

    private val datePatterns = mapOf(
        "network" to Regex("network_([0-9]{8})\\.xlog"),
        "gift" to Regex("gift_([0-9]{8})\\.xlog"),
        "event" to Regex("event_([0-9]{8})\\.xlog"),
        "nim_extra" to Regex("([0-9]{4}-[0-9]{2}-[0-9]{2})-[0-9]{2}-[0-9]{2}-[0-9]{2}-[0-9]{3}\\.log"),
        "sud" to Regex("SudMGP_([0-9]{4}_[0-9]{2}_[0-9]{2})_[A-Za-z][A-Za-z0-9_]*(?:\\.[A-Za-z][A-Za-z0-9_]*)+\\.txt"),
        "trtc" to Regex("LiteAV_C_([0-9]{8})-[0-9]+\\.clog|upload/upload\\.([0-9]{8})\\.json")
    )
}
