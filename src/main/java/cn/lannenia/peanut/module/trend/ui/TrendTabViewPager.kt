/*
 * A ViewPager whose swiping can be switched off through scrollable. While it is false, intercept
 * and touch handling both return false, so the pager never claims a gesture and the pages stay
 * put.
 */
package cn.lannenia.peanut.module.trend.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import cn.lannenia.common.view.HackyViewPager

class TrendTabViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HackyViewPager(context, attrs) {

    var scrollable = true

    override fun onDetachedFromWindow() {
        // Detaching resets scrollable to true, so a pager that is attached again starts out
        // swipeable.
        scrollable = true
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!scrollable) return false
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!scrollable) return false
        return super.onTouchEvent(event)
    }
}
