/*
 * Binds one leaderboard row. It parses the rank string to pick a text color and a badge
 * background, then fills in the rank, nickname, avatar and score views. Ranks 1 to 3 each get
 * their own color and badge, and other ranks below 11 share one. Everything else keeps white text
 * and no background.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 排行榜列表适配器
 */
class AttackRankAdapter : BaseQuickAdapter<RankListBean, BaseViewHolder>(R.layout.item_attack_rank) {

    public override fun convert(helper: BaseViewHolder, item: RankListBean) {
        val rankTv = helper.getView<TextView>(R.id.rank_tv)
        // The defaults are reset on every bind, so a recycled row never keeps the styling of an
        // earlier top rank.
        var textColor = R.color.white
        var rankBg = 0
        try {
            val rank = item.rank?.toInt()
            when (rank) {
                1 -> {
                    textColor = R.color.color_984616
                    rankBg = R.drawable.icon_jlbd_1
                }
                2 -> {
                    textColor = R.color.color_2d4959
                    rankBg = R.drawable.icon_jlbd_2
                }
                3 -> {
                    textColor = R.color.color_7c4550
                    rankBg = R.drawable.icon_jlbd_3
                }
                else -> {
                    // A null rank falls into this branch and throws here, and a non-numeric rank
                    // throws earlier in toInt. In both cases the empty catch leaves the defaults.
                    // For example, rank 7 gets icon_jlbd_10 with color_6d4545, while rank 15 keeps
                    // white text and no background.
                    if (rank!! < 11) {
                        rankBg = R.drawable.icon_jlbd_10
                        textColor = R.color.color_6d4545
                    }
                }
            }
        } catch (e: Exception) {
        }
        rankTv.text = item.rank
        // A resource id of 0 removes any background, so rows ranked 11 or lower show bare text.
        rankTv.setBackgroundResource(rankBg)
        rankTv.setTextColor(ContextCompat.getColor(mContext, textColor))
        helper.setText(R.id.nick_tv, item.nick_name)
        ImageLoader.getInstance().displayImage(mContext, helper.getView<NetImageView>(R.id.avatar_iv), item.avatar)
        helper.setText(R.id.score_tv, item.score.toString())
    }
}
