/*
 * Binds one of the user's own posts to a list row: date, text, anonymity tag, hug and reply
 * counts, a compact voice player, a review-status label and the hug icon state. Each field is set
 * again on every call to convert, so a row reused by the list keeps no styling from an earlier
 * item.
 */
package cn.lannenia.peanut.module.draveno.adapter

import android.view.View
import android.widget.TextView
import app.draveno.DraveNoHelper
import cn.lannenia.common.bean.draveno.DraveNoContent
import cn.lannenia.im.view.DraveNoVoiceView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.datetime.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 我的树洞列表适配器
 */
class DraveNoMineAdapter : BaseQuickAdapter<DraveNoContent, DefaultViewHolder>(R.layout.item_tree_hole_mine) {

    override fun convert(helper: DefaultViewHolder, content: DraveNoContent?) {

        // The setGone flags are the show conditions. With no createTime, the date is formatted
        // from 0 but the label is hidden. The anonymity tag shows only when anonymousStatus is 1.
        content?.run {
            // 时间
            helper.setText(R.id.timeTv, DateUtils.formatDate(createTime ?: 0L, "yyyy.MM.dd"))
                .setGone(R.id.timeTv, createTime != null)
                .setText(R.id.contentTv, text)
                .setGone(R.id.anonymityTv, anonymousStatus == 1)
                .setText(R.id.hugNumTv, DraveNoHelper.getHugLabel(hugNum ?: 0))
                .setText(R.id.commentNumTv, DraveNoHelper.getCommentLabel(replNum ?: 0))

            // 语音播放器
            helper.getView<DraveNoVoiceView>(R.id.voiceView)?.apply {
                // The player is hidden when the URL is null or empty, or when the duration is
                // null. A duration that is present but 0 still shows the player.
                visibility = if (voiceUrl?.isNotEmpty() != true || voiceDuration == null) View.GONE else View.VISIBLE
                applyCompactLayout() // 使用紧凑型样式
                setData(voiceUrl ?: "", duration = voiceDuration ?: 0L)
                disableTouch()
            }
            // 审核状态处理
            helper.getView<TextView>(R.id.statusTv).apply {
                // Status 0 and status -1 each set the text, text colour and background tint
                // together. Any other value, null included, hides the label.
                when (status) {
                    0 -> { // 审核中
                        visibility = View.VISIBLE
                        text = UiUtils.getString(R.string.txt_to_verifyed)
                        setTextColor(UiUtils.getColor(R.color.color_4C3E00))
                        backgroundTintList = mContext.getColorStateList(R.color.color_ffed9c)
                    }
                    -1 -> { // 审核失败
                        visibility = View.VISIBLE
                        text = UiUtils.getString(R.string.txt_verifyed_fail)
                        setTextColor(UiUtils.getColor(R.color.white))
                        backgroundTintList = mContext.getColorStateList(R.color.color_ff6976)
                    }
                    else -> visibility = View.GONE
                }
            }
            // 处理被抱抱的情况
            helper.getView<TextView>(R.id.hugNumTv).apply {
                // Only hugStatus 1 picks the hugged icon and the yellow text. The icon goes at the
                // start edge, and the zeros clear the other three drawables.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (hugStatus == 1)
                        R.drawable.ic_tree_hole_hugged
                    else
                        R.drawable.ic_tree_hole_hug,
                    0, 0, 0
                )

                setTextColor(UiUtils.getColor(if (hugStatus == 1) R.color.color_ffcc00 else R.color.color_181818_40))
            }
        }
    }
}
