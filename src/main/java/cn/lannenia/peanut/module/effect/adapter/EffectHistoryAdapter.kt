/*
 * Shows history entries in a staggered grid, where each item row gets a cover image loaded
 * asynchronously, a title and an optional status tip. The row height is scaled from the cover's
 * width-to-height ratio. onAttachedToRecyclerView posts updateSpanWidth, which computes itemWidth
 * from the list's width and span count and then rebinds every row; until itemWidth is positive,
 * adjustItemHeight leaves layout heights alone. Each cover load is tagged with item id and URL, so
 * a callback that arrives for a view already rebound to another item is dropped. convert also
 * hands task and template identifiers plus jumpFrom to an ETADLayout when the row has one.
 */
package cn.lannenia.peanut.module.effect.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.binding.EffectHistoryItemBinding
import callback.ImageLoadCallback
import app.util.JsonParams
import app.effect.adapter2.EffectTemplateMultiItem

/**
 * jumpFrom goes unchanged into the event arguments of every bound row.
 */
class EffectHistoryAdapter(
    val jumpFrom: String?,
    data: List<EffectTemplateMultiItem>
) : BaseMultiItemQuickAdapter<EffectTemplateMultiItem, BaseViewHolder>(data) {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    init {
        // Only TYPE_ITEM is mapped to a layout here, and rows of that type are bound through
        // bindItem.
        addItemType(TYPE_ITEM, R.layout.layout_effect_history_item)
    }

    private fun bindItem(holder: BaseViewHolder, item: EffectTemplateItem, position: Int) {
        val binding = EffectHistoryItemBinding.bind(holder.itemView)
        val coverUrl = item.coverUrl
        // Tag the view so late image results for a recycled view are ignored
        val coverTag = "${item.id}_$coverUrl"
        // Stored under the iv_cover id as key, so isCurrentCover can compare it when a load
        // callback arrives.
        binding.ivCover.setTag(R.id.iv_cover, coverTag)
        // The placeholder is set before loading, so a recycled view never keeps the previous
        // item's cover, and it stays when the URL is blank.
        binding.ivCover.setImageResource(R.drawable.bg_tordevel_placeholder)
        if (!coverUrl.isBlank()) {
            ImageLoader.getInstance().loadWithCallback(mContext, coverUrl, UiUtils.getDefaultImageOptions(), object : ImageLoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // A mismatched tag means the view was rebound to another item after this load
                    // started, so the result is discarded.
                    if (!isCurrentCover(binding, coverTag)) return
                    if (drawable != null) {
                        setCoverDrawable(binding, drawable)
                    } else {
                        setCoverResource(binding, R.drawable.bg_tordevel_placeholder)
                    }
                }

                override fun onLoadFailed() {
                    if (!isCurrentCover(binding, coverTag)) return
                    setCoverResource(binding, R.drawable.bg_tordevel_placeholder)
                }
            })
        }
        binding.tvTitle.text = item.title
        binding.effectStateTxt.text = item.status_tip
        // A null or blank tip hides the label instead of leaving an empty gap.
        binding.effectStateTxt.isVisible = !item.status_tip.isNullOrBlank()
        adjustItemHeight(holder, item)
    }

    override fun convert(helper: BaseViewHolder, item: EffectTemplateMultiItem) {
        val data = item.data
        val position = helper.adapterPosition
        // A holder without a valid adapter position is not bound at all.
        if (position == RecyclerView.NO_POSITION) return
        if (helper.itemViewType == TYPE_ITEM) {
            bindItem(helper, data, position)
        }
        try {
            val adLayout = helper.getView<ETADLayout>(R.id.adLayout)
            if (adLayout != null) {
                adLayout.setEventData(-609, 20, 0)
                val params = JsonParams()
                params.put("task_id", data.id)
                params.put("template_id", data.template_id)
                params.put("template_type", data.type)
                params.put("jump_from", jumpFrom)
                // The four params are serialized to one JSON string, passed as the third argument
                // with the first two left empty.
                val ext = params.json.toString()
                adLayout.setEventArgs("", "", ext)
            }
        } catch (e: Exception) {
        }
    }

    var itemWidth: Int = 0
        set(value) {
            // Non-positive and unchanged values are ignored, so once a positive width is set it
            // can't be reset to zero.
            if (value > 0 && field != value) {
                field = value
            }
        }

    fun updateSpanWidth(view: RecyclerView) {
        // The width is computed only once; after itemWidth is positive, later size changes of the
        // list are not picked up here.
        if (itemWidth > 0) return
        val layoutManager = view.layoutManager
        val staggered = layoutManager as? StaggeredGridLayoutManager ?: return
        val spanCount = staggered.spanCount
        if (spanCount <= 0) return
        val horizontalPadding = view.paddingLeft + view.paddingRight
        val spacing = mContext.resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
        val availableWidth = view.width - horizontalPadding
        if (availableWidth <= 0) return
        // Example: list width 1080 px, no padding, 2 spans and dimen_12_dp at 36 px give 540 - 36
        // = 504.
        var width = (availableWidth / spanCount) - spacing
        if (width < 1) width = 1
        if (width > 0) {
            itemWidth = width
            // Rebinds all rows so those bound before the width was known get their scaled height.
            notifyDataSetChanged()
        }
    }

    private fun adjustItemHeight(holder: BaseViewHolder, item: EffectTemplateItem) {
        if (itemWidth <= 0) return
        val coverWidth = item.coverWidth
        // Without a cover width the aspect ratio is unknown, so the row keeps its layout height.
        if (coverWidth <= 0) return
        val coverHeight = item.coverHeight
        // Example: itemWidth 504 and a 720x1280 cover give 504 * 1280 / 720 = 896, plus twice
        // dimen_4_dp (12 px each) for 920.
        val imageHeight = ((itemWidth * coverHeight).toFloat() / coverWidth).toInt() + (mContext.resources.getDimensionPixelSize(R.dimen.dimen_4_dp) * 2)
        // Existing staggered params are reused; otherwise new ones take full width and the
        // computed height.
        val params = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            ?: StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
        params.height = imageHeight
        holder.itemView.layoutParams = params
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Posted so it runs after layout, when view.width is no longer zero.
        recyclerView.post { updateSpanWidth(recyclerView) }
    }

    private fun isCurrentCover(binding: EffectHistoryItemBinding, tag: String): Boolean {
        return binding.ivCover.getTag(R.id.iv_cover) == tag
    }

    private fun setCoverDrawable(binding: EffectHistoryItemBinding, drawable: Drawable) {
        binding.ivCover.setImageDrawable(drawable)
    }

    private fun setCoverResource(binding: EffectHistoryItemBinding, resId: Int) {
        binding.ivCover.setImageResource(resId)
    }
}
