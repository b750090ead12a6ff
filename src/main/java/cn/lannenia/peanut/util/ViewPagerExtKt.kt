/*
 * Registers a forwarding page-change listener on a ViewPager and, on a later message-loop turn,
 * also sends one onPageSelected for the current item.
 */
package cn.lannenia.peanut.util

import androidx.viewpager.widget.ViewPager
import java.util.concurrent.atomic.AtomicBoolean

fun ViewPager.bindPageChangeListener(listener: ViewPager.OnPageChangeListener) {
    val selected = AtomicBoolean(false)
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            listener.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            listener.onPageScrollStateChanged(state)
        }
    })
    // The call is deferred with post, so an adapter set right after bindPageChangeListener is
    // already in place when it runs.
    post { notifyPageSelectedOnce(selected, listener) }
}

fun ViewPager.notifyPageSelectedOnce(selected: AtomicBoolean, listener: ViewPager.OnPageChangeListener) {
    // If there is no adapter at that moment, nothing is sent and the flag stays false; a set flag
    // blocks any repeat delivery that shares it.
    if (adapter == null || selected.get()) return
    selected.set(true)
    listener.onPageSelected(currentItem)
}
