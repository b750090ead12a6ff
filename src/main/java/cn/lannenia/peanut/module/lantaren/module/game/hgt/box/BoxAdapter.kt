/*
 * Binds box items to item_box rows, setting the action button and the gift icon from each item's
 * status and countdown. A full bind in convert clears any Lottie listeners, lays out the row by
 * status, and routes taps on button_tv to the adapter's child-click listener. Partial rebinds
 * arrive as payloads. TIME_PAYLOAD rewrites only the countdown text. GIFT_PAYLOAD puts the row
 * into its opened look and attaches a listener that reveals the reward while the got animation
 * runs. Because holders are recycled, that listener has to be cleared on every full bind.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt.box

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader as ImageLoaderHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BoxBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import timeformat.TimeFormatter

class BoxAdapter : BaseQuickAdapter<BoxBean, DefaultViewHolder>(R.layout.item_box) {

    /**
     * convertPayloads compares each payload against these keys and ignores any other value.
     */
    companion object {
        const val TIME_PAYLOAD = "time"
        const val GIFT_PAYLOAD = "gift"
    }

    override fun convert(helper: DefaultViewHolder, item: BoxBean) {
        // A recycled holder can still carry a GIFT_PAYLOAD listener from another item, and that
        // listener would write the other item's reward count into this row.
        helper.getView<LottieAnimationView>(R.id.icon_got_anim).removeAllAnimatorListeners()
        bindStatus(helper, item)
        helper.addOnClickListener(R.id.button_tv)
    }

    private fun bindStatus(holder: DefaultViewHolder, bean: BoxBean) {
        // Only status 1 marks the row as selected, and it is also the only status that enables the
        // button.
        holder.itemView.isSelected = bean.status == 1
        // Set when the reward icon has been loaded, so that the egg fallback below does not
        // overwrite it.
        var finish = false
        val iconIv = holder.getView<NetImageView>(R.id.icon_gift)
        val buttonTv = holder.getView<TextView>(R.id.button_tv)
        if (buttonTv != null) {
            when (bean.status) {
                0 -> {
                    buttonTv?.apply {
                        isEnabled = false
                        // The countdown is in milliseconds and integer division gives whole
                        // minutes, so 150000 becomes 2.
                        text = mContext.getString(R.string.minute_holder, bean.countdown / 60000)
                        setBackgroundResource(R.drawable.shape_white_20_r12)
                        setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                    }

                }
                3 -> {
                    buttonTv?.apply {
                        isEnabled = false
                        // TIME_PAYLOAD later refreshes only this text, so the colours and
                        // background set here stay in place.
                        text = TimeFormatter.format(bean.countdown, false)
                        setBackgroundResource(R.drawable.shape_white_20_r12)
                        setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    }
                }
                1 -> {
                    buttonTv?.apply {
                        isEnabled = true
                        setText(R.string.open_box)
                        setBackgroundResource(R.drawable.shape_ff8000_r12)
                        setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    }
                }
                2 -> {
                    buttonTv?.apply {
                        isEnabled = false
                        // Falls back to 1 when the reward or its count is null, which shows "x1".
                        text = "x${bean.reward?.count ?: 1}"
                        setBackgroundResource(0)
                        setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                    }
                    ImageLoaderHolder.get().load(mContext, iconIv, bean.reward?.icon)
                    finish = true
                }
            }
        }

        // the reward icon replaces the egg only once the reward is shown
        if (!finish) {
            iconIv.setImageResource(if (bean.max) R.drawable.icon_egg_high else R.drawable.icon_egg_normal)
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: BoxBean, payloads: MutableList<Any>) {
        payloads.forEach {

            if (it == TIME_PAYLOAD) {
                val buttonTv = helper.getView<TextView>(R.id.button_tv)
                buttonTv.text = TimeFormatter.format(item.countdown, false)
            } else if (it == GIFT_PAYLOAD) {
                // The selection is re-read from status, so the row drops its selected look once
                // the status is no longer 1.
                helper.itemView.isSelected = item.status == 1
                val buttonTv = helper.getView<TextView>(R.id.button_tv)
                buttonTv.apply {
                    isEnabled = false
                    setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                    setBackgroundResource(0)
                    // The count stays blank until the got animation ends.
                    text = ""
                }
                val iconIv = helper.getView<NetImageView>(R.id.icon_gift)
                val animView = helper.getView<LottieAnimationView>(R.id.icon_got_anim)
                animView.removeAllAnimatorListeners()
                // This listener only reacts to the next run of the animation, and nothing in this
                // method starts it.
                animView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            iconIv.visibility = View.VISIBLE
                            buttonTv.text = "x${item.reward?.count ?: 1}"
                        }

                        // The icon is hidden while the reward image loads, so the egg does not
                        // show behind the animation. The end callback then makes the icon visible
                        // again.
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            iconIv.setImageResource(0)
                            iconIv.visibility = View.GONE
                            ImageLoaderHolder.get().load(mContext, iconIv, item.reward?.icon)
                        }

                    })
            }
        }

    }
}
