/*
 * Binds disco program rows and runs a live countdown on the first row once its start time has
 * passed. convert numbers each row from its adapter position, then either calls startCountdown for
 * row 0 or cancels any timer held in the time view's tag and shows the default duration. The timer
 * is stored as a tag under R.id.program_count_down_timer so that a rebind, a restart or
 * onViewRecycled can find and cancel it. When a DiscoCountdownTimer finishes, it reports the
 * holder's position at that moment to the listener.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiscoProgramItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenDiscoProgramListAdapter(
    list: MutableList<DiscoProgramItemBean>?,
    val listener: OnCountdownFinishedListener?,
) : BaseQuickAdapter<DiscoProgramItemBean, DefaultViewHolder>(R.layout.item_voice_room_disco_program, list) {

    /**
     * Called from DiscoCountdownTimer.onFinish with the row's adapter position as read at that
     * time.
     */
    interface OnCountdownFinishedListener {
        fun onCountdownFinished(position: Int)
    }

    override fun convert(helper: DefaultViewHolder, bean: DiscoProgramItemBean?) {
        val avatarIv = helper.getView<RoundedImageView>(R.id.program_item_user_avatar_iv)
        val serialTv = helper.getView<TextView>(R.id.serial_number_tv)
        val nickTv = helper.getView<TextView>(R.id.program_item_user_name_tv)
        val descTv = helper.getView<TextView>(R.id.program_item_desc_tv)
        val timeTv = helper.getView<TextView>(R.id.program_item_time_tv)
        bean?.let {
            // Serial numbers start at 1, so position 0 shows "1".
            serialTv.text = (helper.adapterPosition + 1).toString()
            ImageLoader.getInstance().loadBasic(mContext, avatarIv, it.avatar.orEmpty())
            nickTv.text = it.nick_name.orEmpty()
            descTv.text = it.desc_tip.orEmpty()
            // A null start_time counts as 0, so the top row with no start time always counts as
            // started.
            if (helper.adapterPosition == 0 && System.currentTimeMillis() > (it.start_time ?: 0L)) {
                startCountdown(helper, it)
            } else {
                (timeTv.getTag(R.id.program_count_down_timer) as? CountDownTimer)?.cancel()
                timeTv.visibility = View.VISIBLE
                timeTv.text = mContext.getString(R.string.txt_disco_default_time, it.dance_seconds?.toInt())
            }
        }
    }

    fun startCountdown(helper: DefaultViewHolder, bean: DiscoProgramItemBean) {
        val timeTv = helper.getView<TextView>(R.id.program_item_time_tv)
        timeTv.text = mContext.getString(R.string.txt_disco_surplus_time, bean.dance_seconds?.toInt())
        // With end_time 10_000 ms ahead of now, this gives 10_000. A null or past end_time gives
        // zero or less, so no timer starts and the surplus text built from dance_seconds stays.
        val millisInFuture = (bean.end_time ?: 0L) - System.currentTimeMillis()
        if (millisInFuture > 0L) {
            timeTv.visibility = View.VISIBLE
            (timeTv.getTag(R.id.program_count_down_timer) as? CountDownTimer)?.cancel()
            val timer = DiscoCountdownTimer(millisInFuture, timeTv, this, helper)
            // The timer is tagged before it starts so that later binds and recycling can cancel
            // it.
            timeTv.setTag(R.id.program_count_down_timer, timer)
            timer.start()
        }
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        val timeTv = holder.getView<TextView>(R.id.program_item_time_tv) ?: return
        // Stop the countdown still bound to the recycled row
        (timeTv.getTag(R.id.program_count_down_timer) as? CountDownTimer)?.cancel()
        super.onViewRecycled(holder)
    }

    /**
     * Ticks once every 1000 ms.
     */
    class DiscoCountdownTimer(
        millisInFuture: Long,
        private val view: TextView,
        private val adapter: LantaRenDiscoProgramListAdapter,
        private val holder: DefaultViewHolder,
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 9_400 ms remaining shows 9.
            view.text = adapter.mContext.getString(R.string.txt_disco_surplus_time, (millisUntilFinished / 1000).toInt())
        }

        override fun onFinish() {
            view.text = adapter.mContext.getString(R.string.txt_disco_surplus_time_0)
            adapter.listener?.onCountdownFinished(holder.adapterPosition)
        }
    }
}
