/*
 * Validation helpers shared by the collector. They check requested dates, expand package names
 * into platform names through PlatformConfig's package map, and rate a file date against the
 * request.
 */
package diagnose.export

import chat.config.PlatformConfig
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

/**
 * The empty-request case comes first, so a file with no readable date is still "retained" when no
 * dates were asked for.
 */
fun matchStatus(requestedDates: Set<String>, sourceDate: String?) = when {
    requestedDates.isEmpty() -> "retained"
    sourceDate == null -> "fallback_unknown_date"
    sourceDate in requestedDates -> "matched"
    else -> "excluded"
}

/**
 * A list is accepted only if it has at most 64 entries and each is eight ASCII digits, not year
 * 0000, and a real date under STRICT resolution. One bad entry rejects the whole list; duplicates
 * collapse in the set.
 */
fun parseDates(dates: List<String?>?): Set<String>? = when {
    dates.isNullOrEmpty() -> emptySet()
    dates.size > 64 -> null
    dates.any { value ->
        value == null || value.length != 8 || !value.all { it in '0'..'9' } ||
            value.startsWith("0000") ||
            runCatching {
                LocalDate.parse(value, DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT))
            }.isFailure
    } -> null
    else -> dates.filterNotNull().toSet()
}

fun containsApp(packages: List<String?>?) = expandSources(packages).contains("app")

/**
 * Only an exact "ALL" entry counts.
 */
fun containsAll(packages: List<String?>?) = packages.orEmpty().contains("ALL")

/**
 * Returns platform names, not package names. "ALL" expands to every mapped platform, and unknown
 * packages add nothing, so a list of only unknown names gives an empty set.
 */
fun expandSources(packages: List<String?>?): Set<String> {
    if (packages.isNullOrEmpty()) return setOf("app")
    // Any null entry invalidates the whole request.
    if (packages.any { it == null }) return emptySet()
    return packages.filterNotNull().flatMap { pkg ->
        if (pkg == "ALL") {
            PlatformConfig.getSdkPackageMap().values.toList()
        } else {
            listOfNotNull(PlatformConfig.getSdkPackageMap()[pkg])
        }
    }.toSet()
}
