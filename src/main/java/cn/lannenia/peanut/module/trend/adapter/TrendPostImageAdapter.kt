/*
 * Lays out a post's image grid with two providers: TrendPostAddItem and TrendPostImageItem. Each
 * wrapper's item_type is used unchanged as the view type, so its values must be the ones those
 * providers declare. spanCount defaults to 0 and is passed to both providers. On recycle, the
 * sweep-light and generating animations are paused and hidden.
 */
package cn.lannenia.peanut.module.trend.adapter

import androidx.core.view.isVisible
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import trend.adapter.TrendPostAddItem
import trend.adapter.TrendPostImageItem

class TrendPostImageAdapter(list: List<TrendPostImageWrapper>?, private val spanCount: Int = 0) :
    MultipleItemRvAdapter<TrendPostImageWrapper, DefaultViewHolder>(list) {

    override fun getViewType(wrapper: TrendPostImageWrapper): Int {
        // No mapping is done: the stored number is returned as the view type.
        return wrapper.item_type
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<RendaLorImageView>(R.id.sweepLightPag)?.let {
            it.pause()
            it.isVisible = false
        }
        holder.getView<RendaLorImageView>(R.id.generatePag)?.let {
            it.pause()
            it.isVisible = false
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TrendPostAddItem(spanCount))
        mProviderDelegate.registerProvider(TrendPostImageItem(spanCount))
    }

    init {
        // Providers are built from spanCount, which is already assigned when this init block runs.
        finishInitialize()
    }
}
