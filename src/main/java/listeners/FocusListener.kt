package listeners

import android.view.View

/**
 * Told when the input view gains or loses focus.
 */
interface FocusListener {
    fun onFocusChange(v: View?, hasFocus: Boolean)
}
