/*
 * Shows a list of feed counts in which exactly one position is selected. Clicking a row moves the
 * selection, redraws the old and new rows and fires the optional callback. getSelectedValue reads
 * the selected count for the caller.
 */
package cn.lannenia.peanut.module.union.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UnionPetFeedCountAdapter(
    data: MutableList<Int>?,
    private val selectCallback: (() -> Unit)? = null,
) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_union_pet_feed_count, data) {

    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: Int?) {
        item ?: return
        helper.getView<TextView>(R.id.countTv)?.apply {
            text = mContext.getString(R.string.txt_feed_count_format, item)
            // Selection is drawn through the view's selected state.
            isSelected = selectedPosition == helper.adapterPosition
        }
        // The listener reads the holder's position at click time; clicking the row that is already
        // selected does nothing.
        helper.itemView.setOnClickListener {
            if (selectedPosition != helper.adapterPosition) {
                val lastPosition = selectedPosition
                selectedPosition = helper.adapterPosition
                // Both rows are rebound so that the highlight leaves the old row and appears on
                // the new one.
                notifyItemChanged(lastPosition)
                notifyItemChanged(selectedPosition)
                selectCallback?.invoke()
            }
        }
    }

    fun getSelectedValue(): Int {
        val size = data.size
        // An out-of-range selection, for example when data is empty, yields 1 instead of throwing.
        return if (selectedPosition in 0 until size) data[selectedPosition]
        else 1
    }
}
