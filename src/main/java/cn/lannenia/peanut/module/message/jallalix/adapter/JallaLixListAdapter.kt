/*
 * Binds each JallaLixTabListBean to one chat-up row: avatar, nickname, a match badge, online state
 * or last-active time, and an optional single user tag. Each bind also reports a view event
 * carrying the bean's uid. It registers child clicks for the chat-up button and the avatar, so the
 * list's item-child click listener receives taps on those two views.
 */
package cn.lannenia.peanut.module.message.jallalix.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.datetime.DateUtils
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import user.tags.UserTagsUtil

class JallaLixListAdapter : BaseQuickAdapter<JallaLixTabListBean, BaseViewHolder>(R.layout.layout_item_chat_up_user) {

    override fun convert(helper: BaseViewHolder, bean: JallaLixTabListBean?) {
        bean?.let {
            val llTags = helper.getView<LinearLayoutCompat>(R.id.ll_tags)

            val mOnlineTypeLayout = helper.getView<LinearLayout>(R.id.online_type_layout_cl)

            val mOnlineTypeView = helper.getView<View>(R.id.online_type_view)

            val mOnlineTypeTv = helper.getView<TextView>(R.id.online_type_tv)

            val ivAvatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
            ImageLoader.getInstance().loadImage(mContext, ivAvatar, bean.avatar, UiUtils.getAvatarOptions())
            helper.setText(R.id.tv_nick_name, bean.nick_name)
            // The badge shows only when match_status is exactly 1; any other value, null included,
            // hides it.
            helper.setVisible(R.id.chat_up_type_tv, bean.match_status == 1)
            //在线状态
            if (!bean.status.isNullOrEmpty() && bean.status == "ONLINE") {
                // The layout, dot and text get the same selected flag so all three switch state
                // together. Only the exact status "ONLINE" counts as online.
                mOnlineTypeLayout.isSelected = true
                mOnlineTypeView.isSelected = true
                mOnlineTypeTv.isSelected = true
                mOnlineTypeTv.text = mContext.getString(R.string.on_line)
            } else {
                mOnlineTypeLayout.isSelected = false
                mOnlineTypeView.isSelected = false
                mOnlineTypeTv.isSelected = false
                // Any other status, null or empty included, shows the formatted last_active_time
                // instead.
                mOnlineTypeTv.text = DateUtils.formatActiveTime(bean.last_active_time)
            }
            //标签
            if (bean.user_tag != null) {
                // The single tag is wrapped in a list because setTagsView takes a list. Without a
                // user_tag the tag views are cleared.
                val list = ArrayList<MakeFriendsTagBean>()
                list.add(bean.user_tag)
                UserTagsUtil.setTagsView(mContext, llTags, list, bean.sex, bean.age)
            } else {
                llTags.removeAllViews()
            }
            // convert runs on every bind, so this event fires each time a row is bound, including
            // when it scrolls back into view.
            val params = JsonParams()
            params.put("host_uid", bean.uid)
            AnalyticsReporter.reportViewWithExtra(mContext, -6114, 25, params.map.toString());
        }
        // Click registration sits outside the null check, so it happens even when bean is null.
        helper.addOnClickListener(R.id.chat_up_but_tv, R.id.iv_avatar)
    }
}
