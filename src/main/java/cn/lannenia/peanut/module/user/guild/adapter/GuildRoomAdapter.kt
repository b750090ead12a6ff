/*
 * Binds each guild room to a row showing a cover image and the room name.
 */
package cn.lannenia.peanut.module.user.guild.adapter

import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GuildRoomBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuildRoomAdapter(data: List<GuildRoomBean>?) :
    BaseQuickAdapter<GuildRoomBean, BaseViewHolder>(R.layout.layout_item_guild_room, data) {

    override fun convert(helper: BaseViewHolder, item: GuildRoomBean) {
        val iconImg = helper.getView<RoundedImageView>(R.id.iv_room_cover)
        val nameTv = helper.getView<TextView>(R.id.tv_room_name)
        // The cover image is loaded from the room's avatar field, using the adapter's mContext.
        ImageLoader.getInstance().loadImage(mContext, iconImg, item.avatar)
        nameTv.text = item.name
    }
}
