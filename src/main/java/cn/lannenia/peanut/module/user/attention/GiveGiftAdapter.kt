/*
 * Binds each candidate recipient into item_give_gift, showing avatar, name, info and description
 * text, and the live-room group.
 */
package cn.lannenia.peanut.module.user.attention

import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FansBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 赠送背包礼物的用户列表
 */
class GiveGiftAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_give_gift) {
    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        // A live user gets an empty dress layer, so only the plain avatar shows.
        helper.getView<AvatarView>(R.id.iv_avatar).setAvatarLayers(item.avatar, if (item.onLive()) "" else item.avatar_dress)
        helper.setText(R.id.tv_name, item.nick_name)
                .setText(R.id.tv_user_info, item.content)
                .setText(R.id.tv_desc, item.desc)
                .setGone(R.id.room_live_group, item.onLive())
    }
}
