/*
 * Adapts KeyboardListener to one stored lambda: each keyboard change passes the shown flag and
 * height on, or does nothing before registration.
 */
package listeners

class KeyboardChangeListener : KeyboardListener {
    private var onKeyboardChange: ((isPopup: Boolean, keyboardHeight: Int) -> Unit)? = null

    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        onKeyboardChange?.invoke(isPopup, keyboardHeight)
    }

    fun onKeyboardChange(onKeyboardChange: (isPopup: Boolean, keyboardHeight: Int) -> Unit) {
        this.onKeyboardChange = onKeyboardChange
    }
}
