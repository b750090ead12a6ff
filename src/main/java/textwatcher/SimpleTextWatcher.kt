/*
 * An open base whose three TextWatcher callbacks all do nothing.
 */
package textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * 只需覆盖关心的回调的 TextWatcher，其余什么都不做
 */
open class SimpleTextWatcher : TextWatcher {

    /**
     * Left empty, so a subclass that overrides a callback need not call super.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
