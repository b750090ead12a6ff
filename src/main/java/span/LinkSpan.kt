package span

import android.text.style.ClickableSpan
import android.view.View

internal open class LinkSpan(
    private val onClickAction: (View) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Intentionally empty; clicks are delivered through dispatchClick.
    }

    /**
     * onClick does nothing, so the action runs only when a caller invokes this method.
     */
    fun dispatchClick(view: View) {
        onClickAction(view)
    }
}
