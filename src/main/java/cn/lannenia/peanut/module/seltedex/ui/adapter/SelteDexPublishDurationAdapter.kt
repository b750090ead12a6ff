/*
 * Tracks one chosen duration option among the list rows. Each bind compares the row's adapter
 * position with the stored index to pick its background. Replacing the data recomputes the index,
 * and selecting redraws just the two affected rows.
 */
package cn.lannenia.peanut.module.seltedex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexDurationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class SelteDexPublishDurationAdapter : BaseQuickAdapter<SelteDexDurationBean, DefaultViewHolder>(
    R.layout.dispatch_hall_publish_item_option
) {
    /**
     * Holds -1 (NO_POSITION) only while the list is empty; otherwise it is a valid index.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * True for an index outside the data or for the row already chosen, the cases in which
     * setSelectedPosition does nothing.
     */
    fun isOutOfRangeOrSelected(position: Int): Boolean =
        position < 0 || position >= data.size || position == selectedPosition

    /**
     * 列表项绑定方法
     */
    override fun convert(helper: DefaultViewHolder, item: SelteDexDurationBean) {
        helper.apply {
            setText(R.id.optionTitleTxt, item.title)
            setText(R.id.optionSubTitleTxt, item.subTitle)
            itemView.setBackgroundResource(
                if (adapterPosition == selectedPosition) R.drawable.shape_6648f2_r12 else R.drawable.shape_tran_b1_white15_r12
            )
        }
    }

    /**
     * Returns null when the index is -1, since getOrNull accepts any index.
     */
    fun getSelectedItem(): SelteDexDurationBean? = data.getOrNull(selectedPosition)

    /**
     * 列表项选择更新
     */
    fun setSelectedPosition(position: Int) {
        if (position < 0 || position >= data.size || position == selectedPosition) return
        val oldPosition = selectedPosition
        selectedPosition = position
        // With no prior selection the old index is -1, so only the new row is notified.
        if (oldPosition in data.indices) notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * 列表数据刷新
     */
    fun setNewDataWithSelection(dataList: List<SelteDexDurationBean>) {
        // The first item whose select equals 1 wins; if none does, item 0 is chosen, e.g. flags
        // [0, 0] select index 0.
        selectedPosition = dataList.indexOfFirst { it.select == 1 }.takeIf { it >= 0 }
            ?: if (dataList.isEmpty()) RecyclerView.NO_POSITION else 0
        setNewData(dataList)
    }

}
