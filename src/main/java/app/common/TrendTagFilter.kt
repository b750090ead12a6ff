/*
 * Bundles an optional, mutable tag list with an optional keyword, and both are nullable.
 */
package app.common

class TrendTagFilter(
    val tags: MutableList<String>? = null,
    val keyword: String? = "",
)
