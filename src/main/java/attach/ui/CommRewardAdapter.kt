/*
 * Shows a ranked reward list. Each AttachRewardBean row gets a rank badge, and getRankStyle
 * supplies the medal background and text colour for the first three positions. Each row also gets
 * a strip of reward icons, rebuilt on every bind from the bean's items. The row at position 3
 * shows an ellipsis in place of its number. The strip is emptied and its views inflated fresh each
 * time, so a recycled row never keeps another row's rewards.
 */
package attach.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import app.ui.binding.RewardGiftChildItemBinding
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.binding.b_2

// 战力奖励列表Adapter
class CommRewardAdapter : BaseQuickAdapter<AttachRewardBean, b_2>() {

    // 前三名显示奖牌背景和对应文字颜色
    fun getRankStyle(position: Int): Pair<Int, Int> {
        return when (position) {
            0 -> Pair(R.drawable.icon_jlbd_1, UiUtils.getColorCompat(cn.lannenia.im.R.color.color_984616))
            1 -> Pair(R.drawable.icon_jlbd_2, UiUtils.getColorCompat(cn.lannenia.im.R.color.color_2d4959))
            2 -> Pair(R.drawable.icon_jlbd_3, UiUtils.getColorCompat(cn.lannenia.im.R.color.color_7c4550))
            else -> Pair(0, UiUtils.getColorCompat(cn.dorlalin.rtc.R.color.white))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.attach_dialog_reward_comm_list_child_reward_item, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, item: AttachRewardBean?) {
        val rankStyle = getRankStyle(position)
        holder.getView<TextView>(R.id.rewardRankTxt).also {
            it.setBackgroundResource(rankStyle.first)
            it.setTextColor(rankStyle.second)
            // 第4项显示省略号
            it.text = if (position == 3) "..." else (position + 1).toString()
        }

        val llReward = holder.getView<LinearLayout>(R.id.rewardRankLl)
        if (llReward.childCount > 0) {
            llReward.removeAllViews()
        }
        var rewards = item?.items
        rewards?.forEach {
            val binding = RewardGiftChildItemBinding.inflate(LayoutInflater.from(llReward.context))
            ImageLoader.getInstance().loadInto(llReward.context, binding.iconImage, it.icon,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            // DRESS_UP rewards show their days value, and every other type shows its diamond
            // amount through a format string. The label is hidden when the resulting text is
            // blank.
            val text = if ("DRESS_UP" == it.type) it.days else
                binding.dayText.context.getString(R.string.txt_diamond_short_str, it.diamond)
            binding.dayText.text = text
            binding.dayText.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
            // Each reward view wraps its content horizontally and fills the strip's height.
            llReward.addView(binding.rootLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
