package tabs

import android.os.Bundle

/**
 * A page of a tabbed pager: its tab's title and width weight, and the fragment class and arguments
 * that the page is made from.
 */
data class TabInfo(
    val title: CharSequence?,
    val width: Float,
    val className: String,
    val args: Bundle?,
)

/** The same page under the name the home screen uses. */
typealias TabItem = TabInfo
