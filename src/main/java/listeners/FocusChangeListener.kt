/*
 * Adapts FocusListener to a lambda stored by the registration method; focus changes arriving
 * before registration are ignored.
 */
package listeners

import android.view.View

class FocusChangeListener : FocusListener {
    private var onFocusChange: ((View?, Boolean) -> Unit)? = null

    fun onFocusChange(onFocusChange: (View?, Boolean) -> Unit) {
        this.onFocusChange = onFocusChange
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        onFocusChange?.invoke(v, hasFocus)
    }
}
