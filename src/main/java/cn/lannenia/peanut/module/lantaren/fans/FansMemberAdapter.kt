/*
 * Binds each FansMember to an item_fans_member row: the avatar image, the nick name, its point
 * value in the intimacy field, and its fans tag.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansMember
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.view.FansTagView

internal class FansMemberAdapter(data: List<FansMember>? = null) :
    BaseQuickAdapter<FansMember, BaseViewHolder>(R.layout.item_fans_member, data) {

    /**
     * Views are looked up on every bind, and the avatar is loaded with the adapter's mContext.
     */
    override fun convert(helper: BaseViewHolder, item: FansMember) {
        val avatarView = helper.getView<ImageView>(R.id.avatar_iv)
        val nameView = helper.getView<TextView>(R.id.name_tv)
        val fansTagView = helper.getView<FansTagView>(R.id.fans_tag_view)
        ImageLoader.getLoader().loadBasic(mContext, avatarView, item.avatar)
        nameView.text = item.nick_name
        helper.setText(R.id.intimacy_tv, item.point)
        fansTagView.setFansTag(item.tag)
    }
}
