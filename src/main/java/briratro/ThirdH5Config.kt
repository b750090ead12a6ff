/*
 * Immutable value holder for a page id, its URL and allowed hosts.
 */
package briratro

data class ThirdH5Config(
    val pageId: String,
    val pageUrl: String,
    val allowedHosts: String = ""
)
