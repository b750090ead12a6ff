/*
 * Splits a list of prop gifts into pages for a RecyclerView, where each page holder is a grid of
 * six pre-inflated item slots in two columns and three rows. The caller supplies pages through
 * setPages and pixel sizes through setLayoutMetrics. Both trigger a full rebind, in which the
 * holder sizes every slot, fills the slots that have data and hides the rest. Selection is held
 * once in the adapter as selectedGiftId; updateSelection finds the pages holding the old and new
 * ids and sends a payload, so only those pages restyle their slots without reloading images.
 */
package app.gift.sud

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftUiItem
import cn.lannenia.sweet.R
import app.ui.binding.SudDialogPropGiftPageBinding
import app.ui.binding.SudPropGiftItemBinding

/**
 * 道具礼物页列表适配器。
 *
 * 每页固定容纳 6 个道具（2 列）。
 */
class SudPropGiftPageAdapter : RecyclerView.Adapter<SudPropGiftPageAdapter.PropGiftPageViewHolder>() {

    /**
     * One entry per page: the outer index is the adapter position, and each inner list is read by
     * slot index, so only its first six items are ever shown.
     */
    private val pages = mutableListOf<List<SudPropGiftUiItem>>()
    /**
     * Shared selection for all pages; null means nothing is selected.
     */
    private var selectedGiftId: Long? = null
    private var rowMargin = 0
    private var columnMargin = 0
    /**
     * -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so until setLayoutMetrics is called
     * the slots wrap their content.
     */
    private var itemWidth = -2
    private var itemHeight = -2
    private var containerWidth = -2
    private var horizontalPadding = 0

    /**
     * Read at bind time and captured per slot, so replacing it only affects pages bound
     * afterwards.
     */
    var onItemClickListener: ((SudPropGiftUiItem) -> Unit)? = null

    override fun getItemCount(): Int = pages.size

    fun getPageCount(): Int = pages.size

    /**
     * Replaces all pages and the selection in one step, then rebinds every visible page through
     * the full bind path, which reloads images.
     */
    fun setPages(newPages: List<List<SudPropGiftUiItem>>, selectedGiftId: Long?) {
        pages.clear()
        pages.addAll(newPages)
        this.selectedGiftId = selectedGiftId
        notifyDataSetChanged()
    }

    fun setLayoutMetrics(containerWidth: Int, itemWidth: Int, itemHeight: Int, rowMargin: Int, columnMargin: Int, horizontalPadding: Int) {
        // Rebinds only when at least one metric differs from the stored value, so repeated calls
        // with the same sizes cost nothing.
        if (this.containerWidth != containerWidth
            || this.itemWidth != itemWidth
            || this.itemHeight != itemHeight
            || this.rowMargin != rowMargin
            || this.columnMargin != columnMargin
            || this.horizontalPadding != horizontalPadding
        ) {
            this.containerWidth = containerWidth
            this.itemWidth = itemWidth
            this.itemHeight = itemHeight
            this.rowMargin = rowMargin
            this.columnMargin = columnMargin
            this.horizontalPadding = horizontalPadding
            notifyDataSetChanged()
        }
    }

    /**
     * 局部刷新：只更新 oldId 所在页和 newId 所在页的选中状态。
     */
    fun updateSelection(oldId: Long?, newId: Long?) {
        // The new id must be stored before notifying, because refreshSelection reads it during the
        // payload bind. Example: moving from a gift on page 0 to one on page 2 notifies positions
        // 0 and 2, while moving within page 1 adds 1 to the set twice, so that page is notified
        // once. Ids found on no page give -1 and are skipped, so clearing the selection with a
        // null newId refreshes only the old page.
        selectedGiftId = newId
        val pageIdxSet = mutableSetOf<Int>()
        val oldPageIdx = findPageIndex(oldId)
        if (oldPageIdx >= 0) pageIdxSet.add(oldPageIdx)
        val newPageIdx = findPageIndex(newId)
        if (newPageIdx >= 0) pageIdxSet.add(newPageIdx)
        pageIdxSet.forEach { idx ->
            notifyItemChanged(idx, PAYLOAD_SELECTION)
        }
    }

    /** 根据 giftId 找到所在页码，找不到返回 -1 */
    fun findPageIndex(giftId: Long?): Int {
        // Linear scan over every item of every page; if the id appears on several pages, the first
        // page wins.
        if (giftId == null) return -1
        pages.forEachIndexed { index, page ->
            if (page.any { it.giftId == giftId }) return index
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropGiftPageViewHolder {
        // attachToParent is false because the RecyclerView adds the page view itself.
        val binding = SudDialogPropGiftPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PropGiftPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PropGiftPageViewHolder, position: Int) {
        holder.bind(
            page = pages[position],
            selectedGiftId = selectedGiftId,
            itemWidth = itemWidth,
            itemHeight = itemHeight,
            rowMargin = rowMargin,
            columnMargin = columnMargin,
            horizontalPadding = horizontalPadding,
            onItemClickListener = onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: PropGiftPageViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView may merge several payloads for one position, so contains is used rather
        // than checking only the first element. An empty payload list, as sent by
        // notifyDataSetChanged, falls through to the full bind.
        if (payloads.contains(PAYLOAD_SELECTION)) {
            // 只更新选中状态，不 rebind 图片
            holder.refreshSelection(selectedGiftId)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class PropGiftPageViewHolder(
        private val binding: SudDialogPropGiftPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Six slot bindings created once per holder and reused for every page; slot index i maps
         * to grid row i / 2 and column i % 2.
         */
        private val itemViews = mutableListOf<SudPropGiftItemBinding>()
        /** 缓存当前页数据，供 refreshSelection 使用 */
        private var pageItems: List<SudPropGiftUiItem> = emptyList()

        init {
            // Slots are inflated once here, so binding a page never inflates or removes views;
            // their layout params are assigned later in bind.
            repeat(6) {
                val itemBinding = SudPropGiftItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.root,
                    false
                )
                binding.root.addView(itemBinding.root)
                itemViews.add(itemBinding)
            }
        }

        fun bind(
            page: List<SudPropGiftUiItem>,
            selectedGiftId: Long?,
            itemWidth: Int,
            itemHeight: Int,
            rowMargin: Int,
            columnMargin: Int,
            horizontalPadding: Int,
            onItemClickListener: ((SudPropGiftUiItem) -> Unit)?
        ) {
            pageItems = page
            // Reuses the existing RecyclerView params when present and forces them to fill the
            // parent, so each page takes the full size of the RecyclerView.
            binding.root.layoutParams = (binding.root.layoutParams as? RecyclerView.LayoutParams
                ?: RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )).apply {
                width = RecyclerView.LayoutParams.MATCH_PARENT
                height = RecyclerView.LayoutParams.MATCH_PARENT
            }
            // Only horizontal padding is applied; top and bottom are reset to zero on every bind.
            binding.root.setPadding(horizontalPadding, 0, horizontalPadding, 0)

            // Every slot gets fresh grid params on every bind, hidden ones included, so a change
            // from setLayoutMetrics reaches all six slots.
            itemViews.forEachIndexed { index, itemBinding ->
                applyGridLayout(itemBinding.root, index, itemWidth, itemHeight, rowMargin, columnMargin)

                val item = page.getOrNull(index)
                // A short page, for example three items, shows slots 0 to 2 and hides slots 3 to
                // 5. Hidden slots also lose their click listener, so a recycled holder cannot
                // report an item from an earlier page.
                if (item == null) {
                    hideItem(itemBinding)
                    return@forEachIndexed
                }

                // Visibility must be restored here because a recycled holder may have hidden this
                // slot for a shorter page.
                itemBinding.root.visibility = View.VISIBLE
                bindItem(itemBinding, item, selectedGiftId, onItemClickListener)
            }
        }

        /**
         * 只刷新选中状态（selected/avatar/border/marquee），不 rebind 图片和文字。
         * 用于选中变化时的局部刷新。
         */
        fun refreshSelection(selectedGiftId: Long?) {
            // Uses the page cached by the last bind, so it only makes sense after bind has run on
            // this holder; images and text are left as they are.
            itemViews.forEachIndexed { index, itemBinding ->
                val selected = pageItems.getOrNull(index)?.giftId == selectedGiftId
                setItemSelected(itemBinding, selected)
            }
        }

        private fun bindItem(
            itemBinding: SudPropGiftItemBinding,
            item: SudPropGiftUiItem,
            selectedGiftId: Long?,
            onItemClickListener: ((SudPropGiftUiItem) -> Unit)?
        ) {
            // A null selection selects nothing.
            val selected = selectedGiftId != null && item.giftId == selectedGiftId
            setItemSelected(itemBinding, selected)

            ImageLoader.getInstance().loadImage(itemBinding.root.context, itemBinding.propBgIv, item.bgImg)
            ImageLoader.getInstance().loadImage(itemBinding.root.context, itemBinding.propIconIv, item.icon)
            itemBinding.propNameTxt.text = item.name
            itemBinding.propPriceTxt.text = item.price.toString()
            itemBinding.propDescTxt.text = item.giftDesc

            // An empty diamondIcon falls back to the bundled diamond drawable, so the slot never
            // keeps the icon of a previously bound item.
            if (item.diamondIcon.isNotEmpty()) {
                ImageLoader.getInstance().loadImage(itemBinding.root.context, itemBinding.propDiamondIconIv, item.diamondIcon)
            } else {
                itemBinding.propDiamondIconIv.setImageResource(R.drawable.icon_gift_diamond)
            }

            // The lambda captures this item, so each rebind replaces it with one for the current
            // item.
            itemBinding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }

        private fun hideItem(itemBinding: SudPropGiftItemBinding) {
            itemBinding.root.visibility = View.GONE
            setItemSelected(itemBinding, false)
            itemBinding.root.setOnClickListener(null)
        }

        /**
         * All selection styling lives here, so bind, hideItem and refreshSelection stay
         * consistent. A selected slot shows its border, scrolls its name and description as a
         * marquee, and raises the background alpha from 0.1 to 0.3.
         */
        private fun setItemSelected(itemBinding: SudPropGiftItemBinding, selected: Boolean) {
            itemBinding.root.isSelected = selected
            itemBinding.propSelectedBorderView.visibility = if (selected) View.VISIBLE else View.GONE
            setMarquee(itemBinding.propNameTxt, selected)
            setMarquee(itemBinding.propDescTxt, selected)
            itemBinding.propBgIv.alpha = if (selected) 0.3f else 0.1f
        }

        private fun setMarquee(textView: TextView, enabled: Boolean) {
            // A marquee only scrolls while the TextView is selected, so ellipsize and isSelected
            // are switched together. Any exception from either is caught and dropped, so the
            // remaining slots still update.
            runCatching {
                textView.ellipsize = if (enabled) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
                textView.isSelected = enabled
            }
        }

        /**
         * 动态设置 GridLayout 布局参数。
         */
        private fun applyGridLayout(itemView: View, index: Int, itemWidth: Int, itemHeight: Int, rowMargin: Int, columnMargin: Int) {
            // Example: index 5 gives row 2, column 1; index 2 gives row 1, column 0.
            val row = index / 2
            val column = index % 2
            val params = GridLayout.LayoutParams(
                GridLayout.spec(row),
                GridLayout.spec(column)
            )
            params.width = itemWidth
            params.height = itemHeight
            // Margins go only between cells: a top margin for rows after the first and a right
            // margin on the left column. The outer edges therefore rely on the page padding alone.
            params.setMargins(
                0,
                if (row == 0) 0 else rowMargin,
                if (column == 0) columnMargin else 0,
                0
            )
            itemView.layoutParams = params
        }
    }

    companion object {
        /**
         * Marker passed with notifyItemChanged so onBindViewHolder can tell a selection-only
         * refresh from a full bind.
         */
        private const val PAYLOAD_SELECTION = "payload_selection_changed"
    }
}
