/*
 * Binds each praise record to a list row. It shows a relative timestamp when the record has one,
 * and fills the nickname, a sex/age/constellation line and the avatar from the nested user info.
 * It also registers the row and avatar views for the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean

import app.datetime.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TrendPraiseListAdapter(data: List<TrendPraiseUsersBean>) : BaseQuickAdapter<TrendPraiseUsersBean, DefaultViewHolder>(R.layout.layout_praise_user_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: TrendPraiseUsersBean?) {
        if (null != bean) {
            // A create_time of zero or less is treated as absent, and the time view takes the
            // other setGone branch.
            if (bean.create_time > 0) {
                helper.setGone(R.id.tv_time, true)
                val relativeTime = DateUtils.formatMessageTime(bean.create_time)
                helper.setText(R.id.tv_time, relativeTime)
            } else {
                helper.setGone(R.id.tv_time, false)
            }
            // Without user_info the user fields are cleared and the rest of the binding is
            // skipped, including the click registration below.
            val infoBean = bean.user_info ?: run {
                helper.setText(R.id.tv_nick_name, "")
                helper.setText(R.id.user_info_tv, "")
                helper.getView<AvatarView>(R.id.iv_avatar).setAvatarLayers("")
                return
            }
            helper.setText(R.id.tv_nick_name, infoBean.nick_name ?: "")
            // Any sex value other than 1, including 0 or an unset value, is labelled female.
            val sex = mContext.getString(
                if (infoBean.sex == 1) R.string.male else R.string.female)
            val age = infoBean.age
            val constellation = infoBean.constellation ?: ""
            helper.setText(R.id.user_info_tv, mContext.getString(R.string.text_user_sex_age_constellation, sex, age, constellation))
            helper.getView<AvatarView>(R.id.iv_avatar).setAvatarLayers(infoBean.avatar ?: "")
        }
        // This also runs when bean is null, so an empty row still reports clicks on root_cl and
        // iv_avatar.
        helper.addOnClickListener(R.id.root_cl, R.id.iv_avatar)
    }
}
