/*
 * Binds rows of a friend picker for sharing: nickname, avatar and a checkbox mirroring the bean's
 * isSelect flag. Row, avatar and checkbox clicks go to the child-click listener.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.func.FriendBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ShareFriendListAdapter(
    data: List<FriendBean>
) : BaseQuickAdapter<FriendBean, DefaultViewHolder>(
    R.layout.layout_share_friend_item,
    data
) {

    override fun convert(helper: DefaultViewHolder, bean: FriendBean?) {
        bean?.let {
            // R.id.view is hidden only on the first row.
            helper.setGone(R.id.view, helper.position != 0)
            helper.setText(R.id.nick_name_tv, bean.nick_name)
            val iconIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
            ImageLoader.getInstance().loadImage(mContext, iconIv, bean.avatar)

            val checkBox = helper.getView<CheckBox>(R.id.cb_choose)
            // The checkbox only reflects the bean, so a selection change has to update isSelect
            // and rebind the row to persist.
            checkBox.isChecked = bean.isSelect
        }
        // Registered outside the null check, so clicks work on every row.
        helper.addOnClickListener(R.id.root_cl, R.id.avatar_iv, R.id.cb_choose)

    }
}
