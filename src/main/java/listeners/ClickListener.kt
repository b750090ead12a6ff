package listeners

import android.view.View

/**
 * Told of a click on the panel's views before the panel handles it.
 */
interface ClickListener {
    fun onClick(v: View?)
}
