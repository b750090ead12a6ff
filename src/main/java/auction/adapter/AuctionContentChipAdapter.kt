/*
 * Shows a row of text chips whose enabled and selected states come straight from each ChipItem,
 * and reports taps upward as adapter positions. Nothing here changes an item's selected flag: the
 * caller decides what a tap means and pushes a new list through submitChips, which replaces the
 * backing list and rebinds every row. getSelectedChip reads the flag back from that same list.
 */
package auction.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuctionContentChipBinding

/**
 * 内容区标签适配器
 *
 * 渲染标签列表（含选中态 selected），并将点击位置通过回调上抛
 *
 * @param onChipClick chip 点击回调（参数为 adapter position）
 */
class AuctionContentChipAdapter(
    private val onChipClick: (Int) -> Unit
) : RecyclerView.Adapter<AuctionContentChipAdapter.ChipViewHolder>() {

    /**
     * @param id chip 唯一标识
     * @param title 标签标题
     * @param subTitle 次级标题（可选）
     * @param enabled 是否可点击
     * @param selected 是否选中
     */
    data class ChipItem(
        val id: String,
        val title: String,
        val subTitle: String? = null,
        val enabled: Boolean = true,
        val selected: Boolean = false
    )

    /**
     * The chip text view is itself the item view, so there is no wrapper layout around it.
     */
    inner class ChipViewHolder(private val binding: AuctionContentChipBinding) :
        RecyclerView.ViewHolder(binding.chipText) {

        fun bind(item: ChipItem) {
            binding.chipText.isEnabled = item.enabled
            binding.chipText.isSelected = item.selected
            binding.chipText.text = buildTitle(item)
            // The listener is set again on each bind, and the position is read at tap time rather
            // than captured here, so a recycled holder reports its current row.
            binding.chipText.setOnClickListener { handleClick(it) }
        }

        /**
         * 点击事件：交给 adapter 的 onChipClick 上抛
         * adapter position 通过 bindingAdapterPosition 获取
         */
        private fun handleClick(view: View) {
            val position = bindingAdapterPosition
            // Between a data change and the next layout pass the holder may have no position, and
            // a tap at that moment is dropped.
            if (position == RecyclerView.NO_POSITION) return
            onChipClick(position)
        }

        private fun buildTitle(chip: ChipItem): CharSequence {
            val sub = chip.subTitle
            // A null or blank subtitle gives the plain title with no span.
            if (sub.isNullOrBlank()) return chip.title
            val builder = SpannableStringBuilder(chip.title)
            // The title and subtitle are joined with no separator, and the span starts after the
            // title. For example, "Gold" plus "x2" scales only characters 4 to 6.
            val start = builder.length
            builder.append(sub)
            builder.setSpan(
                RelativeSizeSpan(CHIP_TEXT_SCALE),
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }
    }
    // NOTE: 顶部标签 chip 数据源，由 submitChips 更新
    private val chips = ArrayList<ChipItem>()

    override fun getItemCount(): Int = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = AuctionContentChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(chips[position])
    }

    fun submitChips(chips: List<ChipItem>) {
        this.chips.clear()
        this.chips.addAll(chips)
        notifyDataSetChanged()
    }

    /**
     * If several items are marked selected, the first one wins; if none are, the result is null.
     */
    fun getSelectedChip(): ChipItem? {
        return chips.firstOrNull { it.selected }
    }

    private companion object {
        // 副标题相对字号比例
        private const val CHIP_TEXT_SCALE = 0.85714287f
    }
}
