/*
 * Shows each quick room type as a single icon, loading bg_img into iv_icon with black_20 passed as
 * both option colors; nothing else is bound or tracked.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.QuickRoomType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class RobExitAdapter(data: List<QuickRoomType>) : BaseQuickAdapter<QuickRoomType, DefaultViewHolder>(R.layout.item_song_rob_exit, data) {

    override fun convert(helper: DefaultViewHolder, item: QuickRoomType) {
        val view = helper.getView<ImageView>(R.id.iv_icon)
        ImageLoader.getInstance().loadImage(mContext, view, item.bg_img, ImageConfig.Options(R.color.black_20, R.color.black_20))
    }
}
