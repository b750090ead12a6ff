/*
 * Binds follower rows from a FansBean list into the item_fans layout. Each row gets an avatar, an
 * optional special-care background, a nickname, live and voice-room markers, an online dot and a
 * follow button. The online dot's ring is built once per view holder, when it is created. convert
 * then sets every view on each full bind. Changes to follow state can be pushed as a "FOLLOW"
 * payload, so only the button is redrawn through updateFollowButton and the rest of the row is
 * left alone.
 */
package cn.lannenia.peanut.module.user.attention.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.util.UiUtils
import app.anim.ImageUrls
import cn.ralvitor.image.ImageLoader as ImageEngine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView

class FansAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_fans) {
    /**
     * The base adapter calls this when it creates a view holder, not on each bind. The oval
     * drawable is therefore made once and reused as the row scrolls. Its stroke width comes from
     * applyThemeColor and its stroke color is white.
     */
    override fun bindViewClickListener(helper: DefaultViewHolder?) {
        super.bindViewClickListener(helper)
        helper?.apply {
            val shapeDrawable = GradientDrawable()
            shapeDrawable.shape = GradientDrawable.OVAL
            shapeDrawable.setStroke(
                    DrawableColorHelper.applyThemeColor(
                            R.color.color_65ca6c,
                            shapeDrawable,
                            R.dimen.dimen_1_dp
                    ), UiUtils.getColor(R.color.white)
            )
            getView<View>(R.id.view_online).background = shapeDrawable
        }
    }

    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        // While the user is on live, the avatar dress is replaced with an empty string, so only
        // the bare avatar is layered.
        helper.getView<AvatarView>(R.id.iv_avatar).setAvatarLayers(
                item.avatar,
                if (item.onLive()) "" else item.avatar_dress,
        )

        // Only the value 1 shows the special-care background. Any other value hides it with GONE,
        // so a recycled row never keeps an old image.
        if (item.special_care == 1) {
            helper.getView<ImageView>(R.id.bg_friend_iv).visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(
                    mContext, helper.getView<ImageView>(R.id.bg_friend_iv),
                    ImageUrls.friendGiftBg,
                    ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        } else
            helper.getView<ImageView>(R.id.bg_friend_iv).visibility = View.GONE

        UiUtils.setNickName(helper.getView<GradientMultiView>(R.id.tv_name), item.nick_name, null, item.official_tag)

        // With the library's setGone, true means visible. The voice-follow icon shows only when
        // voice_room_id is not 0.
        helper.setGone(R.id.voice_follow_iv, item.voice_room_id != 0L)

        helper.setText(R.id.tv_user_info, item.content)
                .setText(R.id.tv_desc, item.desc)
                .addOnClickListener(R.id.view_follow_button, R.id.iv_avatar, R.id.voice_follow_iv)

        helper.setGone(R.id.room_live_group, item.onLive())

        updateFollowButton(helper, item)

        // The description shows only while status is not 0. For example, status 0 hides tv_desc.
        helper.setGone(R.id.tv_desc, item.status != 0)

        // The follow button is shown for every row except the one whose uid equals the signed-in
        // account.
        helper.setGone(R.id.view_follow_button, item.uid != AccountManager.getUid())

        // Only the exact string "ONLINE" shows the dot. Null or any other text hides it.
        helper.getView<View>(R.id.view_online).visibility =
                if (item.online_status == "ONLINE") View.VISIBLE else View.GONE
    }

    /**
     * Button styling depends only on item.status. This is what lets both a full bind and a payload
     * bind reach the same state.
     */
    fun updateFollowButton(helper: DefaultViewHolder, item: FansBean) {
        val tvButton: TextView = helper.getView(R.id.tv_button)
        val buttonView: View = helper.getView(R.id.view_follow_button)
        UiUtils.setFollowButtonState(mContext, buttonView, tvButton, item.status)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: FansBean, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Payloads that are not "FOLLOW" are ignored here. For example, notifyItemChanged(pos,
        // "FOLLOW") restyles just the button.
        payloads.forEach {
            when (it) {
                "FOLLOW" -> { // 更新关注按钮
                    updateFollowButton(helper, item)
                }
            }
        }
    }
}
