package text.span

import android.content.Context
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A Scroller that turns a ViewPager's pages over a fixed time, so that a programmatic page change
 * scrolls at the pace the screen asks for instead of the pager's own.
 */
class ViewPagerScroller {

    /**
     * Puts a scroller of [duration] milliseconds into [viewPager]. The pager keeps its scroller in
     * a private field; when it can't be reached, the pager keeps its own.
     */
    fun attach(context: Context, viewPager: ViewPager, duration: Int) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, FixedDurationScroller(context, duration))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class FixedDurationScroller(context: Context, private val duration: Int) : Scroller(context) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }
    }
}
