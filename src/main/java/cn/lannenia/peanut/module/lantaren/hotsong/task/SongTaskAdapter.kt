/*
 * Binds song task rows: a background and decoration chosen by level, a title with an optional
 * highlighted part, a reward icon and an operate button labelled by task status. Full binds go
 * through convert, which picks a countdown or a status label for the button. Partial refreshes go
 * through convertPayloads, where callers pass STATUS_PAYLOAD or TIMER_PAYLOAD to rebind only the
 * button. The button shows only when the adapter is built with showButton, and its clicks go to
 * the adapter's child click listener.
 */
package cn.lannenia.peanut.module.lantaren.hotsong.task

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.song.SongTaskItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageDisplayConfig
import format.TimeFormatter

class SongTaskAdapter(data: MutableList<SongTaskItem>?, val showButton: Boolean) :
    BaseQuickAdapter<SongTaskItem, BaseViewHolder>(R.layout.item_song_task, data) {
    /**
     * Payloads are compared with == against these strings, so callers must pass exactly these
     * values to notifyItemChanged. Only LEVEL_HIGH is checked in convert; every other level,
     * LEVEL_MEDIUM included, gets the normal background.
     */
    companion object {
        const val TIMER_PAYLOAD = "timer"
        const val STATUS_PAYLOAD = "status"

        const val LEVEL_NORMAL = 0
        const val LEVEL_MEDIUM = 1
        const val LEVEL_HIGH = 2
    }

    override fun convert(helper: BaseViewHolder, item: SongTaskItem) {
        if (item.level == LEVEL_HIGH) {
            helper.itemView.setBackgroundResource(R.drawable.shape_song_task_item_high_bg)
            helper.setImageResource(R.id.high_decorate_iv, R.drawable.renwu_img_guang)
        } else {
            helper.itemView.setBackgroundResource(R.drawable.shape_song_task_item_bg)
            // Resource 0 clears the decoration that a recycled high-level row may still show.
            helper.setImageResource(R.id.high_decorate_iv, 0)
        }
        helper.setText(R.id.reward_count_tv, item.name)
        if (!item.light.isNullOrEmpty() && !item.title.isNullOrEmpty()) {
            val spannableString = SpannableString(item.title)
            // indexOf finds the first occurrence only. For example, title "Sing 3 songs" with
            // light "3" gives beginIndex 5, so the span covers [5, 6).
            val beginIndex = item.title.indexOf(item.light, 0)
            // Only highlight when the light text is actually part of the title
            if (beginIndex >= 0) {
                // SPAN_INCLUSIVE_EXCLUSIVE covers the light text and nothing after it; the rest of
                // the title keeps the view's default colour.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFED2C")),
                    beginIndex,
                    beginIndex + item.light.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            helper.setText(R.id.task_name_tv, spannableString)
        } else {
            helper.setText(R.id.task_name_tv, item.title)
        }
        val imgView = helper.getView<ImageView>(R.id.reward_icon_iv)
        imgView?.let {
            ImageLoader.instance().displayImageWithOptions(
                mContext,
                it, item.icon,
                ImageDisplayConfig.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
            )
        }
        // The flag of setGone here is visibility: true shows the button and false hides it.
        if (showButton) {
            helper.setGone(R.id.bt_operate, true)
            if (item.isCountDown) {
                bindCountDownOperate(helper, item)
            } else {
                bindStatusOperate(helper, item)
            }
        } else {
            helper.setGone(R.id.bt_operate, false)
        }
        // The button is registered on every bind so that its clicks reach the item-child click
        // listener.
        helper.addOnClickListener(R.id.bt_operate)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: SongTaskItem, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // A timer payload is ignored for rows that are not countdown tasks. A status payload
            // rebinds with bindStatusOperate whatever isCountDown is.
            if (it == STATUS_PAYLOAD) bindStatusOperate(helper, item)
            else if (it == TIMER_PAYLOAD && item.isCountDown) bindCountDownOperate(helper, item)
        }
    }

    /**
     * 未完成、领取奖励、已领取
     * 0： 去完成
     * 1： 领奖励
     * 2： 已领取（任务已完成）
     */
    fun bindCountDownOperate(holder: BaseViewHolder, item: SongTaskItem) {
        // Matches bindStatusOperate for status 1 and 2. Any other status shows the time formatted
        // from task_progress, on the receive background, instead of the to-do label.
        val text: String
        val buttonRes: Int
        val textColor: Int
        when (item.status) {
            1 -> {
                text = mContext.getString(R.string.txt_receive)
                buttonRes = R.drawable.btn_klq
                textColor = R.color.color_7b3d0f
            }
            2 -> {
                text = mContext.getString(R.string.task_finished)
                buttonRes = R.drawable.btn_ylq
                textColor = R.color.white
            }
            else -> {
                text = TimeFormatter.getCountDownTime(item.task_progress, false)
                buttonRes = R.drawable.btn_klq
                textColor = R.color.color_7b3d0f
            }
        }
        // The button view is not null-checked, so the item layout must contain bt_operate.
        holder.getView<TextView>(R.id.bt_operate).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(mContext, textColor))
            setBackgroundResource(buttonRes)
        }
    }

    /**
     * Maps status 1 to receive, 2 to finished and any other value to to-do. Each gets its own
     * background and colour resource, and the string and colour are resolved through mContext only
     * when applied.
     */
    fun bindStatusOperate(holder: BaseViewHolder, item: SongTaskItem) {
        val text: Int
        val buttonRes: Int
        val textColor: Int
        when (item.status) {
            1 -> {
                text = R.string.txt_receive
                buttonRes = R.drawable.btn_klq
                textColor = R.color.color_7b3d0f
            }
            2 -> {
                text = R.string.task_finished
                buttonRes = R.drawable.btn_ylq
                textColor = R.color.white
            }
            else -> {
                text = R.string.task_to_do
                buttonRes = R.drawable.btn_qwc
                textColor = R.color.color_251f7d
            }
        }
        holder.getView<TextView>(R.id.bt_operate).apply {
            this.text = mContext.getString(text)
            setTextColor(ContextCompat.getColor(mContext, textColor))
            setBackgroundResource(buttonRes)
        }
    }
}
