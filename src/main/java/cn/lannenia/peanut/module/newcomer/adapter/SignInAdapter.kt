/*
 * Binds the daily rewards of the sign-in grid, splitting each reward name into a title and a
 * description and styling each cell by where it stands against selectedPosition: today, a past day
 * marked by its status, a locked eighth day, or a day not yet reached. Both fields are set from
 * outside and only take effect on the next bind.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SignInAdapter : BaseQuickAdapter<Rewards, BaseViewHolder>(R.layout.item_sign_in) {

    /**
     * One-based day number compared with adapterPosition + 1; with the default -1 no cell is today
     * or past, so each cell falls to the eighth-day or not-started branch.
     */
    var selectedPosition = -1

    /**
     * Only read for the cell at position 7; when false, that cell is greyed unless it is today or
     * already past.
     */
    var signInEnabled = false

    override fun convert(helper: BaseViewHolder, item: Rewards) {
        val icon = helper.getView<ImageView>(R.id.iv_reward)
        // Reset before the branches because the missed-day and locked branches dim the icon to 0.6
        // and holders are reused.
        icon.alpha = 1F
        ImageLoader.getInstance().loadImage(mContext, icon, item.icon)
        item.name?.let {
            val rewardArray = it.split(" ")
            helper.setText(R.id.tv_reward_name, rewardArray.getOrElse(0) { "" })
                .setText(R.id.tv_reward_desc, rewardArray.getOrElse(1) { "" })
                .setText(R.id.tv_day, item.title)
        }

        val isSelected = selectedPosition == helper.adapterPosition + 1
        val sign_bg = helper.getView<View>(R.id.item_bg_view)
        val day_text = helper.getView<View>(R.id.tv_day)
        val reward_name = helper.getView<TextView>(R.id.tv_reward_name)
        val reward_desc = helper.getView<TextView>(R.id.tv_reward_desc)
        // Branch order matters: the eighth-day check runs only after the today and past checks
        // fail, so with selectedPosition 8 the cell at position 7 is styled as today whatever
        // signInEnabled holds.
        when {
            isSelected -> {
                // 当天
                sign_bg.setBackgroundResource(R.drawable.shape_sign_in_bg_current)
                day_text.setBackgroundResource(R.drawable.shape_day_sign_in_current)
                val defaultTextColor = ContextCompat.getColor(mContext, R.color.color_774aa2)
                reward_name.setTextColor(defaultTextColor)
                reward_desc.setTextColor(defaultTextColor)
                helper.setImageResource(
                    R.id.iv_sign_in_status,
                    if (item.status == 1) R.drawable.pop_sign_in else 0
                )
            }
            // Past day: status 1 keeps the normal colours but fades the whole sign_cs container to
            // half, while any other status greys the cell and dims the icon.
            selectedPosition > helper.adapterPosition + 1 -> {
                if (item.status == 1) {
                    // 过去
                    sign_bg.setBackgroundResource(R.drawable.shape_sign_in_bg_other)
                    day_text.setBackgroundResource(R.drawable.shape_day_sign_in_other)
                    val defaultTextColor = ContextCompat.getColor(mContext, R.color.color_7877da)
                    reward_name.setTextColor(defaultTextColor)
                    reward_desc.setTextColor(defaultTextColor)
                    helper.getView<View>(R.id.sign_cs).alpha = 0.5f
                } else {
                    sign_bg.setBackgroundResource(R.drawable.shape_sign_in_bg_no)
                    day_text.setBackgroundResource(R.drawable.shape_day_sign_in_no)
                    val defaultTextColor = ContextCompat.getColor(mContext, R.color.color_9a96af)
                    reward_name.setTextColor(defaultTextColor)
                    reward_desc.setTextColor(defaultTextColor)
                    icon.alpha = .6F
                }
                // Past days always get a status image: pop_sign_in for status 1 and pop_un_sign_in
                // otherwise.
                helper.setImageResource(
                    R.id.iv_sign_in_status,
                    if (item.status == 1) R.drawable.pop_sign_in else R.drawable.pop_un_sign_in
                )
            }
            // Neither this branch nor the not-started branch sets the status image, so it keeps
            // whatever the holder last showed.
            helper.adapterPosition + 1 == 8 && !signInEnabled -> {
                // 第8天且不能领取
                sign_bg.setBackgroundResource(R.drawable.shape_sign_in_bg_no)
                day_text.setBackgroundResource(R.drawable.shape_day_sign_in_no)
                val defaultTextColor = ContextCompat.getColor(mContext, R.color.color_9a96af)
                reward_name.setTextColor(defaultTextColor)
                reward_desc.setTextColor(defaultTextColor)
                icon.alpha = .6F
            }
            else -> {
                // 未开始
                sign_bg.setBackgroundResource(R.drawable.shape_sign_in_bg_other)
                day_text.setBackgroundResource(R.drawable.shape_day_sign_in_other)
                val defaultTextColor = ContextCompat.getColor(mContext, R.color.color_7877da)
                reward_name.setTextColor(defaultTextColor)
                reward_desc.setTextColor(defaultTextColor)
            }
        }
    }
}
