/*
 * Adapts ClickListener to one stored lambda: each click passes the view on, and clicks before
 * onClickBefore sets it are ignored.
 */
package listeners

import android.view.View

class ClickBeforeListener : ClickListener {
    private var clickBeforeListener: ((View?) -> Unit)? = null

    fun onClickBefore(onClickBefore: (View?) -> Unit) {
        clickBeforeListener = onClickBefore
    }

    override fun onClick(v: View?) {
        clickBeforeListener?.invoke(v)
    }
}
