/*
 * Shows FunnyTabBean names as rounded TextView tabs, with one highlighted tab. selectedPosition is
 * the only selection state. Taps in the view holder and calls to selectTab both move it, rebind
 * the old and new rows with notifyItemChanged, and report both positions to the
 * OnTabSelectedListener. clearSelection sets it to -1. onBindViewHolder only compares each
 * position with selectedPosition, so every style change goes through a rebind.
 */
package app.home.funny

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.module.home.funny.compoment.bean.FunnyTabBean
import cn.lannenia.peanut.util.UiUtils

class FunnyTabAdapter(val list: List<FunnyTabBean>) :
    RecyclerView.Adapter<FunnyTabAdapter.TabViewHolder>() {

    /**
     * Starts at 0, so the first tab is highlighted before any call; -1 means no tab is selected.
     */
    private var selectedPosition = 0

    interface OnTabSelectedListener {
        /**
         * isClick is true for taps, and for selectTab only when the caller passes true. oldPos is
         * -1 when selectTab repeats the current tab, or when a tap follows clearSelection.
         */
        fun onSelected(oldPos: Int, newPos: Int, isClick: Boolean = false)
    }

    private var listener: OnTabSelectedListener? = null

    fun getOnTabSelectedListener(): OnTabSelectedListener? = listener

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Setting -1 means nothing is selected. The previously highlighted tab is rebound so it is
     * drawn unselected.
     */
    fun clearSelection() {
        val oldPos = selectedPosition
        selectedPosition = -1
        // The old row is rebound only if it was a real position; calling clearSelection twice
        // rebinds nothing the second time.
        if (oldPos in list.indices) notifyItemChanged(oldPos)
    }

    // 选中指定位置的 Tab
    fun selectTab(pos: Int, isClick: Boolean = false) {
        // Out-of-range positions, including -1, are ignored, and the listener is not told.
        if (pos !in list.indices) return
        val oldPos = selectedPosition
        if (oldPos == pos) {
            // Re-selecting the current tab rebinds nothing but still notifies the listener, with
            // oldPos -1 and isClick left at false.
            listener?.onSelected(-1, oldPos)
            return
        }
        selectedPosition = pos
        // Both rows are rebound so that the new tab is drawn selected and the old one unselected.
        notifyItemChanged(pos)
        notifyItemChanged(oldPos)
        listener?.onSelected(oldPos, selectedPosition, isClick)
    }

    inner class TabViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        init {
            rootView.setOnClickListener {
                val oldPos = selectedPosition
                // A tap on the tab that is already selected does nothing, whereas selectTab
                // reports such repeats.
                if (oldPos != bindingAdapterPosition) {
                    selectedPosition = bindingAdapterPosition
                    notifyItemChanged(oldPos)
                    notifyItemChanged(selectedPosition)
                    listener?.onSelected(oldPos, selectedPosition, isClick = true)
                }
            }
        }
    }

    /**
     * Tabs are plain TextViews built in code, with text size and padding taken from dimension
     * resources in pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val res = parent.context.resources
        val tab = TextView(parent.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat())
            val v = res.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_4_5_dp)
            val h = res.getDimensionPixelSize(R.dimen.dimen_12_dp)
            setPadding(h, v, h, v)
        }
        return TabViewHolder(tab)
    }

    override fun onBindViewHolder(holder: TabViewHolder, p: Int) {
        val tab = holder.itemView as TextView
        tab.text = list[p].name
        updateTabStyle(tab, selectedPosition == p)
    }

    /**
     * A new GradientDrawable is built on every bind: a left-to-right two-colour gradient with
     * white text when selected, or a solid white fill otherwise. Both get the same corner radius.
     */
    private fun updateTabStyle(el: TextView, selected: Boolean) {
        val bgDrawable: GradientDrawable
        val textColor: Int
        if (selected) {
            textColor = UiUtils.getColor(R.color.white)
            val colors = intArrayOf(
                UiUtils.getColor(cn.lannenia.im.R.color.color_12D6EC),
                UiUtils.getColor(cn.lannenia.im.R.color.color_00E19A)
            )
            bgDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors
            )
        } else {
            textColor = UiUtils.getColor(R.color.color_181818_60)
            bgDrawable = GradientDrawable().apply {
                setColor(
                    ColorStateList.valueOf(
                        UiUtils.getColor(
                            R.color.white
                        )
                    )
                )
            }
        }
        bgDrawable.cornerRadius = UiUtils.getDimen(cn.lannenia.im.R.dimen.dimen_25_dp).toFloat()
        el.background = bgDrawable

        el.setTextColor(textColor)
    }

    override fun getItemCount(): Int = list.size
}
