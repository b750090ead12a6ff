/*
 * Binds team entries to list rows showing the leader's avatar and nickname, an online count
 * against team size, and a start-battle button. The button's look reflects isChallengeable, and
 * taps are forwarded through itemClickListener with the row's bean.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.view.View
import android.widget.TextView

import app.util.ClickThrottle

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 选择匹配队伍列表适配器。
 */
class WzChooseMatchTeamAdapter : BaseQuickAdapter<WzChooseMatchTeamBean, DefaultViewHolder>(
    R.layout.item_wz_choose_match_team, arrayListOf()
) {

    /**
     * Set by the owner; taps do nothing while it is null.
     */
    var itemClickListener: ((WzChooseMatchTeamBean) -> Unit)? = null

    override fun convert(helper: DefaultViewHolder, item: WzChooseMatchTeamBean?) {
        item ?: return
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatarIv)
        val nameTxt = helper.getView<TextView>(R.id.nameTxt)
        val onlineCountTxt = helper.getView<TextView>(R.id.onlineCountTxt)
        val startBattleTxt = helper.getView<TextView>(R.id.startBattleTxt)
        nameTxt.text = item.leaderNick.orEmpty()
        ImageLoader.getInstance().loadBasic(mContext, avatarIv, item.leaderAvatar)
        onlineCountTxt.text = mContext.getString(
            R.string.txt_wz_team_online_count,
            item.onlineCount.coerceAtLeast(0),
            item.teamSize.coerceAtLeast(0)
        )
        // Only background and alpha differ: non-challengeable rows get the invited background at
        // half opacity, with the same text color.
        if (item.isChallengeable) {
            startBattleTxt.setBackgroundResource(R.drawable.img_wz_invite_btn)
            startBattleTxt.setTextColor(UiUtils.getColor(R.color.color_E0DDFF))
            startBattleTxt.alpha = 1f
        } else {
            startBattleTxt.setBackgroundResource(R.drawable.img_wz_invited_btn)
            startBattleTxt.setTextColor(UiUtils.getColor(R.color.color_E0DDFF))
            startBattleTxt.alpha = 0.5f
        }
        // The listener is attached in both states, so the click handler must check isChallengeable
        // itself. Each bind replaces the listener, so recycled rows report their current bean.
        val targetTeam = item
        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                itemClickListener?.invoke(targetTeam)
            }
        }
        // 1000 毫秒内防止重复点击
        ClickThrottle.setThrottledClickListener(startBattleTxt, 1000, clickListener)
    }
}
