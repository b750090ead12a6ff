/*
 * Floating coupon card that shows a discount figure and a live expire countdown, with a folded
 * state reduced to a single button. bindCoupon resets the card to expanded and replaces any
 * running CountDownTimer with one that ticks each second until expire. It also wires the get and
 * rule buttons to the callback's onConfirm and onCancel. When the timer finishes the view removes
 * itself from its parent, and detaching from the window cancels the timer.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.datetime.DateUtils
import app.ui.binding.LayoutGiftCouponBinding as CouponViewBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.coupon.DiscountReceive
import cn.lannenia.peanut.view.DebouncedClickListener
import coupon.LantaRenCallback
import kotlin.jvm.JvmOverloads

class CouponView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null
    private var binding: CouponViewBinding

    init {
        View.inflate(context, R.layout.layout_gift_coupon, this)
        // Binds to the inflated root, then gives this frame the id R.id.coupon_item so it can be
        // found by that id.
        binding = CouponViewBinding.bind(findViewById(R.id.coupon_root))
        id = R.id.coupon_item
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks and the self-removal once the card leaves the window.
        countDownTimer?.cancel()
    }

    fun bindCoupon(coupon: DiscountReceive, callback: LantaRenCallback?) {
        setExpanded(true)
        // Uses the same scaling as the list: rate times 10, truncated, e.g. 0.75 gives 7.
        binding.saleTv.text = context.getString(R.string.coupon_sale_holder, (coupon.rate * 10).toInt().toString())

        // Cancelling the previous timer keeps a rebind from leaving two timers writing the same
        // text.
        countDownTimer?.cancel()
        // The duration is the time left until expire at bind time, with one-second ticks; each
        // tick rewrites the countdown text.
        countDownTimer = object : CountDownTimer(coupon.expire - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdown(millisUntilFinished)
            }

            // Removal happens only when the parent is a ViewGroup.
            override fun onFinish() {
                (parent as? ViewGroup)?.removeView(this@CouponView)
            }
        }
        (countDownTimer as? CountDownTimer)?.start()

        binding.getButton.setOnClickListener(DebouncedClickListener {
            callback?.onConfirm()
        })

        binding.ruleTv.setOnClickListener(DebouncedClickListener {
            callback?.onCancel()
        })

        // The scale icon folds the card, and the fold button expands it again.
        binding.scaleIv.setOnClickListener(DebouncedClickListener {
            setExpanded(false)
        })

        binding.couponFoldButton.setOnClickListener(DebouncedClickListener {
            setExpanded(true)
        })
    }

    fun setExpanded(expanded: Boolean) {
        // The card and the fold button are toggled opposite each other, so exactly one of them is
        // visible.
        binding.couponItemView.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.couponFoldButton.visibility = if (expanded) View.GONE else View.VISIBLE
        if (expanded) {
            // Consumes clicks on the expanded card so they don't reach the views below
            binding.couponItemView.setOnClickListener { onCouponViewClick(it) }
        } else {
            binding.couponItemView.setOnClickListener(null)
        }
    }

    /**
     * Converts milliseconds to whole seconds before formatting, e.g. 61,500 ms is formatted as 61
     * seconds.
     */
    fun updateCountdown(timeMills: Long) {
        binding.expireTv.text = context.getString(R.string.coupon_expire_holder, DateUtils.formatCountdown(timeMills / 1000))
    }

    companion object {
        /** A click on the expanded card is consumed here and goes no further. */
        @JvmStatic
        fun onCouponViewClick(view: View) {
        }
    }
}
