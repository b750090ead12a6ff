/*
 * Binds rows of a user picker, showing nickname, avatar and a checkbox whose look and state come
 * from the bean's isCheck value. Row, avatar and checkbox clicks are routed to the adapter's
 * child-click listener.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatServerUserBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class AddStarUserListAdapter(
    data: MutableList<QChatServerUserBean>
) : BaseQuickAdapter<QChatServerUserBean, DefaultViewHolder>(
    R.layout.layout_add_star_user_item,
    data
) {

    override fun convert(helper: DefaultViewHolder, bean: QChatServerUserBean?) {
        bean?.let {
            helper.setText(R.id.nick_name_tv, bean.nick)
            val iconIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
            ImageLoader.getInstance().loadImage(mContext, iconIv, bean.avatar)

            val checkBox = helper.getView<CheckBox>(R.id.cb_choose)
            // 2：不可取消的选中状态
            if (bean.isCheck == 2) {
                checkBox.setButtonDrawable(R.drawable.icon_cannot_checked_lv)
                checkBox.isChecked = true
            } else {
                checkBox.setButtonDrawable(R.drawable.selector_check_green)
                checkBox.isChecked = (bean.isCheck != 0)
            }
        }
        // This runs even for a null bean, so the three views stay clickable on every row.
        helper.addOnClickListener(R.id.root_cl, R.id.avatar_iv, R.id.cb_choose)

    }
}
