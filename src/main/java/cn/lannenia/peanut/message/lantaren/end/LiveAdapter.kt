/*
 * Binds one live-room entry to its row. It shows the room name and loads the cover at half the
 * screen width. It shows or hides the heat icon and heat label together, depending on whether heat
 * text is present.
 */
package cn.lannenia.peanut.message.lantaren.end

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.ralvitor.image.ImageLoader
import e.c.e.d0.AppUtils

class LiveAdapter protected constructor() : BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(0) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenListBean?) {
        val roomName = helper.getView<TextView>(R.id.tv_room_name)
        val heatImage = helper.getView<ImageView>(R.id.iv_heat)
        val heatText = helper.getView<TextView>(R.id.tv_room_heat)
        val roomImage = helper.getView<NetImageView>(R.id.iv_room_cover)

        // The views are looked up before this check, so a null item returns with every view left
        // as it was.
        if (item == null) return

        roomName.text = item.name

        // The cover URL is resized to half the display width in pixels; for example, a
        // 1080-pixel-wide screen requests a 540-pixel image.
        ImageLoader.getInstance().load(mContext, roomImage, AppUtils.resizeImageUrl(item.cover, mContext.resources.displayMetrics.widthPixels / 2))

        // Null or empty heat text hides both the icon and the label; the two always change
        // visibility as a pair.
        if (item.heat_show.isNullOrEmpty()) {
            heatImage.visibility = View.GONE
            heatText.visibility = View.GONE
        } else {
            heatImage.visibility = View.VISIBLE
            heatText.visibility = View.VISIBLE
            heatText.text = item.heat_show
        }
    }
}
