/*
 * Adds drawables for view states to one StateListDrawable, which build returns as is.
 */
package cn.lannenia.common.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder {
    private val stateList = StateListDrawable()

    fun addChecked(drawable: Drawable) = addState(intArrayOf(android.R.attr.state_checked), drawable)

    /**
     * The empty state set matches every state and the first matching entry wins, so add the
     * default last or later entries are never shown.
     */
    fun addDefault(drawable: Drawable) = addState(intArrayOf(), drawable)

    fun addPressed(drawable: Drawable) = addState(intArrayOf(android.R.attr.state_pressed), drawable)

    fun addSelected(drawable: Drawable) = addState(intArrayOf(android.R.attr.state_selected), drawable)

    fun addState(stateSet: IntArray, drawable: Drawable): StateListDrawableBuilder {
        stateList.addState(stateSet, drawable)
        return this
    }

    fun build(): StateListDrawable = stateList
}
