/*
 * Holds one rule that matches a view path, optionally only on one page, with a result and a
 * priority that callers can use to choose among matches.
 */
package prism.util

data class ViewPathRule(
    val pageName: String?,
    val viewMatchType: ViewMatchType,
    val viewPath: String,
    val result: String,
    val priority: Int,
    val businessScene: PageType = PageType.GLOBAL
) {
    fun matches(page: String?, viewPath: String): Boolean {
        // A null pageName matches any page, even a null one. A set name needs a non-null page that
        // is equal ignoring case, so "Home" matches "home".
        val pageMatches = pageName?.let { ruleName ->
            page?.equals(ruleName, ignoreCase = true) == true
        } ?: true
        val pathMatches = viewMatchType.matches(this.viewPath, viewPath)
        return pageMatches && pathMatches
    }
}
