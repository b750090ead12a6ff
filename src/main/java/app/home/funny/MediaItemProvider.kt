/*
 * Renders one media thumbnail of the funny feed from an avatar string and tags its tracking layout
 * as region 2, along with the item's number. Items of view type 0 come here. The owner sets offset
 * so that numbering starts after whatever rows come before the media items.
 */
package app.home.funny

import android.widget.ImageView
import app.animation4.AvatarUrlUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.util.ParamMap

internal class MediaItemProvider: BaseItemProvider<String, BaseViewHolder>() {

    /**
     * Count of adapter rows before the first media item. The default 0 makes the number simply the
     * 1-based position.
     */
    var offset: Int = 0


    override fun convert(helper: BaseViewHolder, data: String, position: Int) {
        ImageLoader.getInstance().loadInto(mContext,
            helper.getView(R.id.mediaIv), AvatarUrlUtils.getAvatarUrl(data, 200), ImageEngine.ImageOptions(
                cn.lannenia.im.R.color.black_20,
                cn.lannenia.im.R.color.black_20,
                ImageView.ScaleType.CENTER_CROP)
        )

        // Exposure tracking with the item's number relative to the offset
        helper.getView<ETADLayout>(R.id.etADLayout).apply {
            this.setEventData(-302, 26, 0)
            val trackBuilder: ParamMap = ParamMap()
            trackBuilder.put("region", 2)
            // With offset 2, the item at adapter position 2 reports number 2 + 1 - 2 = 1.
            trackBuilder.put("number", position + 1 - offset)
            this.setEventArgs("", "", trackBuilder.map.toString())
        }
    }

    override fun layout(): Int {
        return R.layout.item_funny_feed_media
    }

    override fun viewType(): Int {
        return 0
    }
}
