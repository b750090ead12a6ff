/*
 * Holds a mutable title, an optional click listener and an optional tag.
 */
package app.highlighttime

import android.view.View

class ActionItem(
    var title: String,
    val listener: View.OnClickListener?,
    val tag: Any? = null
)
