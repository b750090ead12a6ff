/*
 * Draws a centered horizontal row of image views, one per index, where the child at selectedIndex
 * gets the selected size and drawable and all others get the unselected ones. Setting count
 * recreates every child, while setting selectedIndex only restyles existing ones. Sizes, drawables
 * and margins should therefore be assigned before count; later changes appear only at the next
 * rebuild or selection change.
 */
package cn.lannenia.peanut.view.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * Horizontal row of banner indicators; the one at [selectedIndex] uses the selected size and drawable.
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Any assignment, even of the same value, discards and recreates all children; zero or a
     * negative value leaves the row empty.
     */
    var count: Int = 0
        set(value) {
            field = value
            rebuildIndicators()
        }

    /**
     * There is no range check: an index outside 0 until count, such as -1, leaves every indicator
     * unselected.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateIndicators()
        }

    var selectedDrawable: Drawable? = null
    var unselectedDrawable: Drawable? = null
    
    var selectedWidth: Int = 0
    var selectedHeight: Int = 0
    var unselectedWidth: Int = 0
    var unselectedHeight: Int = 0
    
    var marginLeft: Int = 0
    var marginTop: Int = 0
    var marginRight: Int = 0
    var marginBottom: Int = 0

    fun rebuildIndicators() {
        removeAllViews()
        repeat(count) { position ->
            val view = AppCompatImageView(context)
            val isSelected = position == selectedIndex
            val layoutParams = LayoutParams(
                if (isSelected) selectedWidth else unselectedWidth,
                if (isSelected) selectedHeight else unselectedHeight
            ).apply {
                setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }
            view.layoutParams = layoutParams
            view.setImageDrawable(if (isSelected) selectedDrawable else unselectedDrawable)
            addView(view)
        }
    }

    /**
     * Relies on every child being the AppCompatImageView with LinearLayout params that
     * rebuildIndicators creates. Reassigning layoutParams makes the new size take effect.
     */
    fun updateIndicators() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as AppCompatImageView
            val isSelected = i == selectedIndex
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.width = if (isSelected) selectedWidth else unselectedWidth
            layoutParams.height = if (isSelected) selectedHeight else unselectedHeight
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            view.layoutParams = layoutParams
            view.setImageDrawable(if (isSelected) selectedDrawable else unselectedDrawable)
        }
    }
}
