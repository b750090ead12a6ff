/*
 * Renders the highlight card of the funny feed by filling the song name, score icon and cover from
 * the item's highlight_ktv, then tagging the card's tracking layout as region 1. The multi-type
 * adapter sends items of view type 1 here and inflates layout() for them. convert runs on every
 * bind, so a reused holder gets fresh tracking args each time.
 */
package app.home.funny

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.util.ParamMap

internal class HighlightItemProvider: BaseItemProvider<ContentBean, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: ContentBean, position: Int) {
        // highlight_ktv may be null; the safe calls then pass a null name, icon and cover on
        // instead of skipping the bind.
        helper.setText(R.id.nameSongTv, data.highlight_ktv?.songName)
        ImageLoader.getInstance().loadBasic(mContext, helper.getView(R.id.songScoreIv), data.highlight_ktv?.praiseIcon)
        ImageLoader.getInstance().loadInto(mContext,
            helper.getView(R.id.songCoverIv), data.highlight_ktv?.cover, ImageEngine.ImageOptions(
                cn.lannenia.im.R.color.black_20,
                cn.lannenia.im.R.color.black_20,
                ImageView.ScaleType.CENTER_CROP)
        )

        // Exposure tracking for this item
        helper.getView<ETADLayout>(R.id.etADLayout).apply {
            this.setEventData(-302, 26, 0)
            val trackBuilder: ParamMap = ParamMap()
            trackBuilder.put("region", 1)
            // The params reach the layout only as the map's string form in the third argument; the
            // first two are left empty.
            this.setEventArgs("", "", trackBuilder.map.toString())
        }
    }

    override fun layout(): Int {
        return R.layout.item_funny_feed_high_light
    }

    override fun viewType(): Int {
        return 1
    }
}
