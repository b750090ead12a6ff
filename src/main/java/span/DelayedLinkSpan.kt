package span

import android.os.Handler
import android.text.style.ClickableSpan
import android.view.View

internal open class DelayedLinkSpan() : ClickableSpan() {

    /** The int argument is ignored. */
    constructor(unused: Int) : this()

    internal var state: ClickGuard? = null
    internal var handler: Handler? = null

    override fun onClick(widget: View) {
        // Without both a state and a handler, a click changes nothing.
        val s = state ?: return
        val h = handler ?: return
        // Set before the reset is scheduled, so the flag holds for at least 200 ms.
        s.pressed = true
        // Clears the pressed flag of the state captured at click time after 200 ms.
        h.postDelayed({ s.pressed = false }, 200)
    }
}
