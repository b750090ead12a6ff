/*
 * Fills each glory list row from a GloryActivityBean. convert first applies a rank style chosen by
 * the row's adapter position, then sets the title, rank name and formatted date. The style pairs a
 * background image URL with one text colour, which both the name and the rank texts use.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView

import cn.ralvitor.image.CommonNetImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GloryActivityBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.lannenia.peanut.util.getResColor

import app.anim.ImageUrls as ImageUrlConfig

import timeformat.TimeFormatter

class GloryActivityAdapter : BaseQuickAdapter<GloryActivityBean, DefaultViewHolder>(R.layout.view_user_profile_glory_item) {
    override fun convert(helper: DefaultViewHolder, item: GloryActivityBean) {
        bindLevelStyle(helper)
        helper.setText(R.id.activityNameTxt,item.title)
        helper.setText(R.id.activityLevelTxt,item.rank_name)
        // A null date clears the date text.
        item.date?.let {
            // The date is turned into a Long and formatted with the dotted year.month.day pattern.
            helper.setText(R.id.activityDateTxt, TimeFormatter.formatDate(it.toLong(), "yyyy.MM.dd"))
        } ?: helper.setText(R.id.activityDateTxt, "")
    }

    /**
     * 按排名位置设置背景图和文字颜色
     */
    fun bindLevelStyle(holder: DefaultViewHolder) {
        // adapterPosition is read at bind time, so the first three rows get the podium styles
        // whatever their data is.
        val res: Pair<String, Int> = when (holder.adapterPosition) {
            0 -> {
                Pair(ImageUrlConfig.getRankFirstBg(), getResColor(R.color.color_6d1e13))
            }
            1 -> {
                Pair(ImageUrlConfig.getRankSecondBg(), getResColor(R.color.color_44546f))
            }
            2 -> {
                Pair(ImageUrlConfig.getRankThirdBg(), getResColor(R.color.color_85402f))
            }
            else -> {
                // Rows from index 3 on, and NO_POSITION (-1), reuse the first-place look.
                Pair(ImageUrlConfig.getRankFirstBg(), getResColor(R.color.color_6d1e13))
            }
        }
        val bgIv:ImageView = holder.getView(R.id.activityBgIv)
        CommonNetImageLoader.getInstance()
                .loadNetImage(bgIv.context, bgIv, res.first)
        holder.setTextColor(R.id.activityLevelTxt, res.second)
        holder.setTextColor(R.id.activityNameTxt, res.second)
        holder.setAlpha(R.id.activityNameTxt,0.7f)
    }
}
