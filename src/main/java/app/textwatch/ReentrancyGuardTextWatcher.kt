package app.textwatch

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that uses a flag to prevent infinite loops if the User decides to modify the
 * contents of the [android.widget.EditText] as they are inside of a [.afterTextChanged] loop.
 */
abstract class ReentrancyGuardTextWatcher : TextWatcher {
    /**
     * True only while onGuardedTextChanged is running.
     */
    var isGuarding: Boolean = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Edits made inside onGuardedTextChanged re-enter this method and return here, so they do
        // not trigger another callback.
        if (isGuarding) {
            return
        }
        isGuarding = true
        onGuardedTextChanged(s)
        isGuarding = false
    }

    abstract fun onGuardedTextChanged(s: Editable)
}
