/*
 * Binds live users into the live-user layout: an avatar via getAvatarUrl, the voice room's hot
 * icon or a default icon, a random background and the nickname. Unlike
 * HeaderLantaRenLiveUserAdapter, it has no animation view and no sex-based background.
 */
package cn.lannenia.peanut.module.message.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

open class HeaderUserAdapter @JvmOverloads constructor(datas: List<LantaRenLiveUserBean>? = null) :
    BaseQuickAdapter<LantaRenLiveUserBean, DefaultViewHolder>(R.layout.layout_live_user, datas) {

    /**
     * Holds four background shapes, and one is drawn at random on every bind, so the same user can
     * show a different colour after scrolling.
     */
    @JvmField
    val backgroundResIds = arrayListOf(R.drawable.shape_user_bg1, R.drawable.shape_user_bg2, R.drawable.shape_user_bg3, R.drawable.shape_user_bg4)

    override fun convert(
        helper: DefaultViewHolder, item: LantaRenLiveUserBean
    ) {

        val avatarIv = helper.getView<NetImageView>(R.id.iv_avatar)
        val bgView = helper.getView<ImageView>(R.id.bg_iv)
        ImageLoader.getInstance().displayImage(mContext, avatarIv, UiUtils.getAvatarUrl(item.avatar), UiUtils.avatarImageOptions())
        val roomType = helper.getView<NetImageView>(R.id.iv_room_type)
        // The else branch resets to the default icon so that a recycled row never keeps a previous
        // user's hot icon. A room whose room_hot_icon is empty is treated the same as having no
        // room.
        if (item.voice_room != null && !TextUtils.isEmpty(item.voice_room.room_hot_icon)) {
            ImageLoader.getInstance().displayImage(mContext, roomType, item.voice_room.room_hot_icon, UiUtils.roomIconImageOptions())
        } else {
            roomType.setImageResource(R.drawable.icon_type_default)
        }
        bgView.setImageResource(backgroundResIds.random())
        helper.setText(R.id.name_tv, item.nick_name)
    }
}
