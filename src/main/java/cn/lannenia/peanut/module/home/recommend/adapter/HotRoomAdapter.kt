/*
 * Binds hot room cards on the home recommend page with the cover, title and heat; items may be
 * null.
 */
package cn.lannenia.peanut.module.home.recommend.adapter

import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 首页推荐的热门房间：封面、房间名和热度，点击由页面进房
 */
class HotRoomAdapter(data: MutableList<RoomBean?>) :
    BaseQuickAdapter<RoomBean?, BaseViewHolder>(R.layout.item_home_hot_room, data) {

    override fun convert(helper: BaseViewHolder, item: RoomBean?) {
        ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.roomCoverIv), item?.cover)
        // The title falls back from name to title to empty, so a room with only a title still
        // shows it.
        helper.setText(R.id.roomNameTv, item?.name ?: item?.title ?: "")
        helper.setText(R.id.roomHeatTv, item?.heat_show ?: "")
    }
}
