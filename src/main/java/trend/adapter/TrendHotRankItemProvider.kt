/*
 * Binds the hot-rank card, view type 17. It loads the rank icon, then fills a nested horizontal
 * list with rank_posts through a new TrendListV2HotRankAdapter whose clicks open the chosen post's
 * detail page. Exposure is recalculated right after the data is set, and again by
 * HotRankScrollListener each time the nested list stops scrolling. The common trend views are
 * bound last from data.item.
 */
package trend.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.RecyclerExposureUtils
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendRankPostItemBean
import cn.lannenia.peanut.module.trend.adapter.TrendListV2HotRankAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.route.RouteUtil

class TrendHotRankItemProvider(val mode: Int) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    /**
     * Checks the exposure only when scrolling settles, not on each scroll step.
     */
    class HotRankScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Intermediate states such as dragging and settling are ignored, so exposure is checked
         * once per finished scroll.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    RecyclerExposureUtils.checkExposure(recyclerView)
                }
            }
        }
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int
    ) {
        val helper0 = TrendItemV2ConvertHelper()
        helper.getView<ImageView?>(R.id.hotRankIv)?.let {
            val rankIcon = data.rank?.rank_icon
            // Both placeholders are 0, so no placeholder or error image is shown while the icon
            // loads.
            ImageLoader.getInstance().loadImage(it.context, it, rankIcon, ImageConfig.ImageOptions(
                0,
                0,
                ImageView.ScaleType.FIT_CENTER
            ))
        }
        helper.getView<RecyclerView>(R.id.hotRankRv)?.let {
            // A null adapter marks the first bind of this RecyclerView. The decoration and scroll
            // listener are added only then, because adding them on each rebind of a recycled view
            // would stack duplicate spacing and listeners.
            if (it.adapter == null) {
                it.addItemDecoration(UiUtils.createItemDecoration(it.context, 12, false, false))
                it.addOnScrollListener(HotRankScrollListener())
            }
            val hotRankAdapter = TrendListV2HotRankAdapter()
            with(it) {
                // Only TrendRankPostItemBean items react to a click. The detail page opens with
                // the post's type, id, author uid and attention state, plus this provider's mode.
                // The click is reported only when the item view is an ETADLayout.
                hotRankAdapter.setOnItemClickListener { adapter, view, position ->
                    adapter?.getItem(position)?.let { data ->
                        if (data is TrendRankPostItemBean) {
                            RouteUtil.openTrendDetail(
                                data.type,
                                data.post_id,
                                data.author?.uid,
                                data.author?.relation?.attention,
                                mode
                            )
                            (view as? ETADLayout)?.reportClick()
                        }
                    }
                }
                // Inside with(it), this assigns the RecyclerView's adapter. The data is set
                // afterwards, and the exposure refresh runs only once both are in place.
                adapter = hotRankAdapter
                hotRankAdapter.setNewData(data.rank?.rank_posts)
                RecyclerExposureUtils.refreshExposure(this, true)
            }
        }
        helper0.bindCommonViews(helper, data.item, mode)
    }

    override fun layout(): Int {
        return R.layout.item_trend_v2_hot_rank_parent
    }

    override fun viewType(): Int {
        return 17
    }
}
