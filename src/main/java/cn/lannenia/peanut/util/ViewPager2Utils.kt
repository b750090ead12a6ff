/*
 * Changes how fast a swipe must be for a ViewPager2 to treat it as a fling, by scaling the private
 * minimum fling velocity of the RecyclerView it holds as its first child. The field is read and
 * written through reflection, and any failure is printed and ignored.
 */
package cn.lannenia.peanut.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPager2Utils {
    /**
     * 调整ViewPager2的fling手势动作的速度
     *
     * @param viewPager2 要调整的ViewPager2
     * @param scale fling action的scale，会乘上系统默认的速度
     */
    fun scaleFlingVelocity(viewPager2: ViewPager2, scale: Float = 1f) {
        try {
            // If child 0 is not a RecyclerView, the cast throws and the catch swallows it.
            val recyclerView = viewPager2.getChildAt(0) as RecyclerView
            val touchSlopField =
                RecyclerView::class.java.getDeclaredField("mMinFlingVelocity")
            touchSlopField.isAccessible = true
            val mTouchSlop = touchSlopField[recyclerView] as Int
            // A threshold of 50 with scale 1.5 becomes 75, truncated toward zero; each call scales
            // the current value, so two calls with 2 multiply it by 4.
            touchSlopField[recyclerView] = (mTouchSlop * scale).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
