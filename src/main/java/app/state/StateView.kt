package app.state

import android.view.View

/**
 * A holder that shows one state view at a time (content, empty, loading or error).
 */
interface StateView {
    /** Shows [view] in place of the current one; null shows nothing. */
    fun showView(view: View?)
}
