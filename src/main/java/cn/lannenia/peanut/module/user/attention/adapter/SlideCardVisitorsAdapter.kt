/*
 * Binds slide-card visitor entries into the item_visitors layout. Each row shows an avatar, a
 * name, the visit time, a live marker and a sex icon. Its action button is colored by the
 * signed-in user's sex, not the visitor's. Clicks on the button and the avatar are passed to the
 * adapter's child-click listener.
 */
package cn.lannenia.peanut.module.user.attention.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.chat.safe.AccountManager
import app.datetime.DateUtils
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SlideCardVisitorsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class SlideCardVisitorsAdapter :
    BaseQuickAdapter<SlideCardVisitorsBean, DefaultViewHolder>(R.layout.item_visitors) {

    override fun convert(helper: DefaultViewHolder, item: SlideCardVisitorsBean) {
        // A null voice_room_id counts as 0. When the visitor is in a room, the dress is dropped so
        // only the base avatar shows.
        helper.getView<AvatarView>(R.id.iv_avatar).setAvatarLayers(
            item.avatar,
            if ((item.voice_room_id
                    ?: 0L) != 0L
            ) "" else item.avatar_dress,
        )

        helper.setText(R.id.tv_name, item.nick_name)
            .setText(
                R.id.tv_desc,
                DateUtils.formatMillis(item.create_time ?: 0L, "yyyy-MM-dd HH:mm"),
            )
            .setGone(R.id.room_live_group, (item.voice_room_id ?: 0L) != 0L)

        // A sex of 1 picks the boy icon. Every other value, null included, falls to the girl icon.
        helper.getView<ImageView>(R.id.sex_iv).setImageResource(if (item.sex
                == 1
        ) R.drawable.icon_slide_card_visitors_boy else R.drawable.icon_slide_card_visitors_girl)

        // The button style follows the current account. A male user (sex 1) gets the light-blue
        // style, and every other user gets the pink one.
        val isMale = AccountManager.getSex() == 1
        helper.getView<TextView>(R.id.tv_button).apply {
            setBackgroundResource(if (isMale) R.drawable.shape_e2fcff_r16 else R.drawable.shape_ffe2f5_r16)
            setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (isMale) R.color.color_00C6E7 else R.color.color_ff6bdc,
                ),
            )
        }

        helper.addOnClickListener(R.id.tv_button, R.id.iv_avatar)
    }
}
