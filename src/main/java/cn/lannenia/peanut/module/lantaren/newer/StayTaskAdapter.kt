/*
 * Binds each stay task row in one of three states: rewarded, counting down, or locked. The
 * fragment's callback changes stayTaskResult and each item's reward, then asks for a refresh with
 * COUNTDOWN_PAYLOAD. convertPayloads answers that by calling updateItemState only, while a full
 * bind in convert also loads the reward icon.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.image.ImageLoader

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.newuser.StayTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.datetime.DateUtils

import image.ImageParams

/**
 * stayTaskResult starts as null from the fragment, so every unrewarded row shows as locked until
 * the first onChanged.
 */
class StayTaskAdapter(list: List<StayTask>?, var stayTaskResult: StayTaskResult?) :
    BaseQuickAdapter<StayTask, BaseViewHolder>(R.layout.item_stay_task, list) {

    override fun convert(baseViewHolder: BaseViewHolder, stayTask: StayTask) {
        val imageView = baseViewHolder.getView<ImageView>(R.id.reward_icon_iv)
        ImageLoader.getInstance().loadInto(
            mContext,
            imageView,
            stayTask.reward_info.icon,
            ImageParams.Options(0, 0, ImageView.ScaleType.CENTER_CROP)
        )
        updateItemState(baseViewHolder, stayTask)
    }

    fun updateItemState(baseViewHolder: BaseViewHolder, stayTask: StayTask) {
        val imageView = baseViewHolder.getView<ImageView>(R.id.reward_get_iv)
        val textView = baseViewHolder.getView<TextView>(R.id.reward_timer_tv)
        val imageView2 = baseViewHolder.getView<ImageView>(R.id.reward_lock_iv)
        // Rewarded rows come first, so a rewarded task never shows the countdown, whatever its
        // position.
        if (stayTask.reward == 1) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.mxzs_tag_yff)
            textView.visibility = View.VISIBLE
            imageView2.visibility = View.GONE
            val str = stayTask.reward_info.name
            if (str != null) {
                // Shows the second space-separated word of the reward name when there is one, so
                // "a b" shows "b" and "a" shows "a".
                val parts = str.split(" ")
                textView.text = if (parts.size > 1) parts[1] else parts[0]
            }
            textView.setTextColor(-1)
            textView.setBackgroundResource(R.drawable.shape_f5c444_fbec5a_r8)
            return
        }
        val stayTaskResult = this.stayTaskResult
        // stayTaskResult.reward is compared with the row position. With reward = 2 the fragment
        // has already marked rows 0 and 1, so row 2 is the one that counts down.
        if (stayTaskResult != null && stayTaskResult.reward == baseViewHolder.adapterPosition) {
            // The current stay task shows its countdown
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE
            imageView2.visibility = View.GONE
            textView.setTextColor(-1)
            textView.setBackgroundResource(R.drawable.shape_black20_r8)
            textView.text = DateUtils.formatDurationMillis(this.stayTaskResult!!.remaining_time, false)
            return
        }
        // Any other row is locked. Clearing the tag image keeps a recycled view from showing an
        // earlier row's icon.
        imageView.visibility = View.GONE
        imageView.setImageResource(0)
        imageView2.visibility = View.VISIBLE
        imageView2.setImageResource(R.drawable.mxzs_tag_sd)
        textView.visibility = View.GONE
    }

    /**
     * Only COUNTDOWN_PAYLOAD triggers a redraw. Any other payload leaves the row as the superclass
     * handles it.
     */
    override fun convertPayloads(baseViewHolder: BaseViewHolder, stayTask: StayTask, list: List<Any>) {
        super.convertPayloads(baseViewHolder, stayTask, list)
        for (payload in list) {
            if (payload == COUNTDOWN_PAYLOAD) {
                updateItemState(baseViewHolder, stayTask)
            }
        }
    }

    companion object {
        const val COUNTDOWN_PAYLOAD = "cown_down"
    }
}
