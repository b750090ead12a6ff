package listeners

/**
 * Told when the soft keyboard shows or hides, with its height.
 */
interface KeyboardListener {
    fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int)
}
