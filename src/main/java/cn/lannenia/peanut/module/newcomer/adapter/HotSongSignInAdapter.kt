/*
 * Binds the daily rewards of the song sign-in grid: the seventh cell is reshaped wider than the
 * others, each reward name is split into a title and a description, and selectedPosition, set from
 * outside, decides which cell is styled as today and which status tag each cell shows. Cells
 * before the selected day get a tag for either status, today's cell gets one only when its status
 * is 1, and later cells get none.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 点歌签到
 */
class HotSongSignInAdapter : BaseQuickAdapter<Rewards, BaseViewHolder>(R.layout.item_sign_in_hot_song) {

    /**
     * One-based day number matched against the adapter position plus one, so 3 marks the cell at
     * position 2; the default -1 matches no cell, leaving every cell unhighlighted and without a
     * status tag.
     */
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: Rewards) {
        val position = helper.bindingAdapterPosition
        val cl = (helper.getView<View>(R.id.sign_cs).layoutParams as? ConstraintLayout.LayoutParams)
        cl?.let {
            // Position 6 is the seventh cell; its 147:113 ratio is a little over twice the 71:113
            // of the others, and both branches assign a ratio so a reused holder drops its
            // previous shape.
            if (position == 6) {
                it.dimensionRatio = "147:113"
            } else {
                it.dimensionRatio = "71:113"
            }
        }
        val rewardView =
            (helper.getView<View>(R.id.reward_view).layoutParams as? ConstraintLayout.LayoutParams)
        rewardView?.let {
            if (position == 6) {
                it.dimensionRatio = "130:55"
            } else {
                it.dimensionRatio = "1:1"
            }
        }

        val reward = (helper.getView<View>(R.id.iv_reward).layoutParams as? ConstraintLayout.LayoutParams)
        reward?.let {
            if (position == 6) {
                it.dimensionRatio = "115:45"
            } else {
                it.dimensionRatio = "1:1"
            }
        }

        val icon = helper.getView<ImageView>(R.id.iv_reward)
        ImageLoader.getInstance()
            .loadImage(mContext, icon, item.icon)
        // Splitting on a single space turns "Coins x10" into name "Coins" and description "x10";
        // with one word the description is empty, words past the second are dropped, and a null
        // name leaves all three texts, the day title included, as they were.
        item.name?.let {
            val rewardArray = it.split(" ")
            helper.setText(R.id.tv_reward_name, rewardArray.getOrElse(0) { "" })
                .setText(R.id.tv_reward_desc, rewardArray.getOrElse(1) { "" })
                .setText(R.id.tv_day, item.title)
        }

        val isSelected = selectedPosition == position + 1
        val sign_bg = helper.getView<View>(R.id.item_bg_view)
        val day_text = helper.getView<View>(R.id.tv_day)
        val reward_name = helper.getView<TextView>(R.id.tv_reward_name)
        val reward_desc = helper.getView<TextView>(R.id.tv_reward_desc)
        if (isSelected) {
            sign_bg.setBackgroundResource(R.drawable.shape_sign_in_hot_song_bg_current)
            day_text.setBackgroundResource(R.drawable.shape_e9c6f1_f3e7fc_r6)
            val defaultTextColor = Color.parseColor("#9919CA")
            reward_name.setTextColor(defaultTextColor)
            reward_desc.setTextColor(defaultTextColor)
        } else {
            sign_bg.setBackgroundResource(R.drawable.shape_sign_in_hot_song_bg_other)
            day_text.setBackgroundResource(R.drawable.shape_b7f1ff_d2deff_r6)
            val defaultTextColor = Color.parseColor("#3D64D0")
            reward_name.setTextColor(defaultTextColor)
            reward_desc.setTextColor(defaultTextColor)
        }
        when {
            selectedPosition > position + 1 -> {
                // 过去
                helper.setImageResource(
                    R.id.iv_sign_in_status,
                    if (item.status == 1) R.drawable.pop_tag_ylq else R.drawable.pop_tag_wwc
                )
            }
            // A resource id of 0 clears the status image, so today's cell shows pop_tag_ylq only
            // once its status is 1.
            selectedPosition == position + 1 -> {
                // 当天
                helper.setImageResource(
                    R.id.iv_sign_in_status,
                    if (item.status == 1) R.drawable.pop_tag_ylq else 0
                )
            }
            else -> {
                // 未来
                helper.setImageResource(R.id.iv_sign_in_status, 0)
            }
        }
    }
}
