/*
 * Lists user search results, each with an avatar, a gradient nickname, an official badge, an ID
 * line and a follow button. A full bind draws everything. A partial bind carrying the FOLLOW
 * payload redraws only the follow button, so a change in follow state does not reload the avatar.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import app.chat.safe.AccountManager
import android.view.View
import android.widget.TextView
import app.animation4.AvatarUrlUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView

/**
 * 房间相关
 */
class SearchUserAdapter : BaseQuickAdapter<SearchUserResponse, DefaultViewHolder>(R.layout.item_search_user) {

    override fun convert(helper: DefaultViewHolder, item: SearchUserResponse) {
        val avatarUrl = item.avatar
        // 头像
        ImageLoader.getInstance().loadBasic(mContext, helper.getView<NetImageView>(R.id.iv_avatar),
                AvatarUrlUtils.avatarUrl(avatarUrl, 60))

        // 昵称
        val nickView = helper.getView<GradientMultiView>(R.id.tv_name)
        nickView.setGradientData(item.nick_name)
        nickView.setOfficialIcon(item.official_tag)

        // Taps on the follow container, the avatar and the voice follow icon all go to the
        // adapter's child-click callback.
        helper.setText(R.id.tv_desc, "ID:" + item.pid)
                .addOnClickListener(R.id.view_follow_button, R.id.iv_avatar, R.id.voice_follow_iv)
        bindFollowButton(helper, item)
    }

    fun bindFollowButton(helper: DefaultViewHolder, item: SearchUserResponse) {
        val tvFollow = helper.getView<TextView>(R.id.tv_button)

        val followContainer = helper.getView<View>(R.id.view_follow_button)
        // The signed-in user's own entry hides the follow container. Other entries pass state 2
        // when collect_status is true and 0 otherwise.
        if (item.uid == AccountManager.getUid()) {
            followContainer.visibility = View.GONE
        } else {
            // 关注状态
            UiUtils.setFollowButtonState(mContext, followContainer, tvFollow,
                    if (item.collect_status) 2 else 0)
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: SearchUserResponse, payloads: MutableList<Any>) {
        // After the base call, each FOLLOW payload rebinds the follow button and other payloads
        // are ignored. Duplicate FOLLOW payloads rebind it more than once.
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            when (payload) {
                "FOLLOW" -> {
                    // 绑定关注按钮
                    bindFollowButton(helper, item)
                }
            }
        }
    }
}
