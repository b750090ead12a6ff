// Stand-in for standalonescrollbar's WebView2 (com.hieupt.android.standalonescrollbar, not served by the
// registry), under the obfuscated member names the app's code calls: a WebView that tells its listeners
// when it draws and scrolls, and hands out its vertical scroll offset (c) and range (d).
package com.hieupt.android.standalonescrollbar.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.webkit.WebView

open class WebView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private val drawListeners = mutableListOf<() -> Unit>()
    private val scrollListeners = mutableListOf<(Int, Int, Int, Int) -> Unit>()

    fun c(): Int = computeVerticalScrollOffset()

    fun d(): Int = computeVerticalScrollRange()

    fun addOnDrawListener(listener: () -> Unit) {
        drawListeners += listener
    }

    fun addOnScrollListener(listener: (Int, Int, Int, Int) -> Unit) {
        scrollListeners += listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawListeners.forEach { it() }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListeners.forEach { it(l, t, oldl, oldt) }
    }
}
