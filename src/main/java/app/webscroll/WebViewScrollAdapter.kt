/*
 * Adapts a WebView2 to the ScrollbarAdapter interface, so a standalone scrollbar can read its
 * scroll values and size, scroll it vertically, and be called back on every draw and scroll change
 * of the web view.
 */
package app.webscroll

import com.hieupt.android.standalonescrollbar.view.WebView2
import scrollbar.DragHelper
import scrollbar.ScrollbarAdapter

class WebViewScrollAdapter(val webView: WebView2) : ScrollbarAdapter {
    override fun getScrollY(): Int {
        return webView.c()
    }

    override fun getScrollRange(): Int {
        return webView.d()
    }

    override fun getViewHeight(): Int {
        return webView.height
    }

    override fun getViewWidth(): Int {
        return webView.width.toInt()
    }

    override fun getMaxScrollY(): Int {
        // Range minus view height, e.g. 3000 - 800 = 2200; a range smaller than the view height
        // gives a negative value.
        return getScrollRange() - getViewHeight()
    }

    override fun scrollToY(y: Int) {
        // Only the vertical offset changes; the current horizontal scroll is kept.
        webView.scrollTo(webView.scrollX, y)
    }

    override fun addDrawListener(onDraw: (DragHelper) -> Unit) {
        webView.addOnDrawListener {
            onDraw(this)
        }
    }

    override fun addScrollListener(onScrollChanged: (DragHelper) -> Unit) {
        // The four scroll values are ignored, and the adapter itself is passed as the DragHelper
        // on every change.
        webView.addOnScrollListener { _, _, _, _ ->
            onScrollChanged(this@WebViewScrollAdapter)
        }
    }
}
