/*
 * Shows gift options with at most one selected at a time, tracked by position. A tap goes through
 * selectPosition, which moves or clears the selection, refreshes only the old and new rows, and
 * reports a newly selected gift to onGiftClick. With autoSize, each item's width and height are
 * computed once from the parent's width when the holder is created. setGifts replaces the list and
 * leaves nothing selected.
 */
package auction.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuctionSelectGiftItemBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftOption
import cn.dorlalin.rtc.R
import kotlin.math.max

class AuctionSelectGiftAdapter(
    initialGifts: List<AuctionGiftOption> = emptyList(),
    private val allowReselect: Boolean = false,
    private val autoSize: Boolean = false,
    private val onGiftClick: ((AuctionGiftOption) -> Unit)? = null
) : RecyclerView.Adapter<AuctionSelectGiftAdapter.GiftViewHolder>() {

    private val gifts: MutableList<AuctionGiftOption> = initialGifts.toMutableList()
    /**
     * The first gift starts selected (index 0), or nothing if the initial list is empty.
     */
    private var selectedPosition: Int? = initialGifts.indices.firstOrNull()

    inner class GiftViewHolder(private val binding: AuctionSelectGiftItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bind(gift: AuctionGiftOption, isSelected: Boolean) {
            binding.rootLayout.isSelected = isSelected
            binding.auctionSelectGiftNameTxt.text = gift.giftName ?: ""
            val amount = gift.giftAmount ?: 0L
            binding.auctionSelectGiftPriceTxt.text = amount.toString()
            val iconUrl = gift.giftIcon
            binding.auctionSelectGiftIconIv.contentDescription = gift.giftName
            // A blank icon URL clears the image so that a recycled view does not keep the previous
            // gift's icon.
            if (iconUrl.isNullOrBlank()) {
                ImageLoader.getInstance().clear(binding.rootLayout.context, binding.auctionSelectGiftIconIv)
            } else {
                ImageLoader.getInstance().loadImage(binding.rootLayout.context, binding.auctionSelectGiftIconIv, gift.giftIcon)
            }
            binding.rootLayout.setOnClickListener { handleClick(it) }
        }

        fun setItemMarginEnd(end: Int) {
            val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMarginEnd(end)
        }

        /** 点击 item：通过 bindingAdapterPosition 获取 adapter position。 */
        private fun handleClick(view: View) {
            // NO_POSITION (-1) is rejected by the range check in selectPosition.
            selectPosition(bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = gifts.size

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        if (autoSize) {
            val margin = holder.itemView.resources.getDimensionPixelSize(
                R.dimen.dimen_8_dp
            )
            holder.setItemMarginEnd(margin)
        }
        holder.bind(gifts[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = AuctionSelectGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (autoSize) {
            val dimenSize = parent.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
            // Before the parent has been measured its width is 0, so the screen width is used
            // instead.
            val parentWidth = parent.measuredWidth.takeIf { it > 0 }
                ?: parent.resources.displayMetrics.widthPixels
            val availWidth = parentWidth -
                    parent.paddingStart - parent.paddingEnd - (SPAN_COUNT * dimenSize)
            // For example, a 1080 px wide parent with no padding and a 24 px margin gives 1080 -
            // 96 = 984, and 984 / 4.1 gives a width of 240.
            val itemWidth = max((availWidth / ITEM_WIDTH_RATIO).toInt(), 1)
            val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.width = itemWidth
            // Integer arithmetic keeps the fixed aspect, so 240 * 129 / 80 gives a height of 387.
            params.height = itemWidth * ASPECT_HEIGHT / ASPECT_WIDTH
            params.marginStart = 0
            params.marginEnd = dimenSize
            params.topMargin = 0
            params.bottomMargin = 0
            binding.rootLayout.layoutParams = params
        }
        return GiftViewHolder(binding)
    }

    /**
     * 统一选中入口：
     * - index 校验（position 合法性）
     * - reselect gating（不允许复选时命中已选直接 return，允许时取消选中）
     * - old/new 增量刷新
     * - onGiftClick 回调
     */
    private fun selectPosition(position: Int) {
        if (position !in gifts.indices) return
        val prev = selectedPosition
        // Tapping the selected row does nothing unless allowReselect is set; with it set, next
        // becomes null and the selection is cleared.
        if (prev == position && !allowReselect) return
        val next = if (prev == position) null else position
        selectedPosition = next
        // Both rows are refreshed, so the old one loses its highlight and the new one gains it,
        // without rebinding the whole list.
        if (prev != null) {
            notifyItemChanged(prev)
        }
        if (next != null) {
            notifyItemChanged(next)
        }
        // The callback fires only when a gift becomes selected, not when a reselect clears the
        // selection.
        if (next != null) {
            onGiftClick?.invoke(gifts[next])
        }
    }

    /** 获取当前选中礼物 */
    fun getSelectedGift(): AuctionGiftOption? {
        // getOrNull returns null if the stored position is past the current list.
        return selectedPosition?.let { gifts.getOrNull(it) }
    }

    /** 更新礼包数据 */
    fun setGifts(gifts: List<AuctionGiftOption>) {
        this.gifts.clear()
        this.gifts.addAll(gifts)
        // After new data arrives, nothing is selected until the user taps, unlike the constructor,
        // which preselects the first item.
        selectedPosition = null
        notifyDataSetChanged()
    }

    private companion object {
        /**
         * This is the number of item end margins subtracted from the available width.
         */
        private const val SPAN_COUNT = 4
        private const val ITEM_WIDTH_RATIO = 4.1f
        private const val ASPECT_WIDTH = 80
        private const val ASPECT_HEIGHT = 129
    }
}
