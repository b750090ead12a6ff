package app.binding

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The list item holder of the attach panels' adapters, with the short names that they call.
 */
class b_2(@LayoutRes layoutResId: Int, parent: ViewGroup) : QuickViewHolder(layoutResId, parent) {

    fun n(viewId: Int, value: CharSequence?): b_2 {
        setText(viewId, value)
        return this
    }

    fun q(viewId: Int, isVisible: Boolean): b_2 {
        setVisible(viewId, isVisible)
        return this
    }

    fun h(viewId: Int, isGone: Boolean): b_2 {
        setGone(viewId, isGone)
        return this
    }

    fun l(viewId: Int, isSelected: Boolean): b_2 {
        setSelected(viewId, isSelected)
        return this
    }
}
