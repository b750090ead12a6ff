/*
 * Shows a red packet icon with either a countdown or an available label, plus a count badge, all
 * driven by the redPackets list. Assigning a non-empty list sorts it by end_time and derives each
 * packet's countdown from start_time. It then either runs a RedPacketCountdown on the first packet
 * or switches straight to the available state. The available state starts a loop: a Runnable
 * posted after two seconds plays an 800 ms wiggle, and the wiggle's end posts the Runnable again.
 * consumeFirst drops the head packet and repeats the preparation, and cancelTimer stops the timer,
 * the wiggle and any pending post together.
 */
package cn.lannenia.peanut.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.LantaRenRedStyle1Binding
import app.ui.binding.LantaRenRedStyleBinding
import app.datetime.DateUtils
import kotlin.jvm.JvmOverloads

class LantaRenRedView : FrameLayout {

    private lateinit var mRedPacketTimeTv: TextView

    private lateinit var mLantaRenRedPacketIv: View

    /**
     * 0 before any layout is inflated, then 1 or 2 for the binding currently attached; the inflate
     * methods use it to skip re-inflating the same style.
     */
    private var layoutType = 0

    private lateinit var mRedPacketNumberTv: TextView

    /**
     * Only layout two sets this; with layout one it stays null and updateNumPadding does nothing.
     */
    private var paddingView: View? = null

    private var timer: CountDownTimer? = null

    /**
     * True once the first packet is available; each countdown tick sets it back to false.
     */
    private var isClick = false

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflateLayoutTwo()
    }

    var redPackets: MutableList<RedPacketInfoBean>? = null
        set(value) {
            // A null or empty list cancels everything and hides the view without storing the
            // value.
            if (value.isNullOrEmpty()) {
                cancelTimer()
                visibility = GONE
            } else {
                field = value
                visibility = VISIBLE
                prepareRedPackets()
            }
        }

    private fun cancelTimer() {
        timer?.cancel()
        // Listeners are removed before cancel because cancelling an ObjectAnimator calls
        // onAnimationEnd, whose listener would post the wiggle again.
        rotationAnimator?.removeAllListeners()
        rotationAnimator?.cancel()
        removeCallbacks(mRotationStarAnimRunnable)
    }

    var mRotationStarAnimRunnable: Runnable = Runnable {
        startRotationStarAnim()
    }

    private fun updateNumPadding() {
        paddingView?.run {
            // End padding is 0 dp when the badge shows and 6 dp otherwise; left, top and bottom
            // padding are kept.
            var end = if (mRedPacketNumberTv.visibility == VISIBLE) {
                resources.getDimensionPixelSize(R.dimen.dimen_0_dp)
            } else {
                resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            }
            end = Math.max(0, end)
            setPadding(paddingLeft, paddingTop, end, paddingBottom)
        }
    }

    fun refreshView() {
        // Stops the countdown and the wiggle, then restarts only the wiggle if the packet was
        // already available; the badge is redrawn from the current list.
        cancelTimer()
        if (isClick) {
            displayClick()
        }
        redPackets?.run {
            mRedPacketNumberTv.visibility = if (size > 1) VISIBLE else GONE
            mRedPacketNumberTv.text = "$size"
            updateNumPadding()
        }
    }

    var mOnGiftRainListener: GiftRainListener? = null

    fun setClick(value: Boolean) = run {
        isClick = value
    }

    fun isClick() = isClick

    private fun displayClick() {
        mRedPacketTimeTv.text = context.getString(R.string.txt_available)
        isClick = true
        postRotationStarAnim()
    }

    /**
     * Load layout style, layout 1
     */
    fun inflateLayoutOne() {
        // An unchanged style returns early; otherwise the old children are replaced and the view
        // references rebound before refreshView uses them.
        if (layoutType == 1) return
        removeAllViews()
        layoutType = 1
        LantaRenRedStyle1Binding.inflate(LayoutInflater.from(context), this, true)
            .apply {
                paddingView = null
                mLantaRenRedPacketIv = packetIcon
                mRedPacketTimeTv = timeText
                mRedPacketNumberTv = numberText
                refreshView()
            }
    }

    /**
     * Load layout style, layout 2
     */
    fun inflateLayoutTwo() {
        if (layoutType == 2) return
        removeAllViews()
        layoutType = 2
        LantaRenRedStyleBinding.inflate(LayoutInflater.from(context), this, true).apply {
            paddingView = rootContainer
            mLantaRenRedPacketIv = lantaRenRedPacketIv
            mRedPacketTimeTv = redPacketTimeTv
            mRedPacketNumberTv = redPacketNumberTv
            refreshView()
        }
    }

    private var rotationAnimator: ObjectAnimator? = null
    private fun startRotationStarAnim() {
        rotationAnimator?.run { cancel() }
        // Rotates the icon through 0, 14, -14, 10 and back to 0 degrees over 800 ms.
        rotationAnimator = ObjectAnimator.ofFloat(mLantaRenRedPacketIv, ROTATION, 0f, 14f, -14f, 10f, 0f).apply {
            duration = 800
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    postRotationStarAnim()
                }
            })
            start()
        }
    }

    // 2秒后再次播放摇摆动画
    private fun postRotationStarAnim() {
        // Removing first keeps at most one wiggle post pending.
        removeCallbacks(mRotationStarAnimRunnable)
        postDelayed(mRotationStarAnimRunnable, 2000)
    }

    private fun prepareRedPackets() = redPackets?.run {
        mRedPacketNumberTv.visibility = if (size > 1) VISIBLE else GONE
        mRedPacketNumberTv.text = "$size"
        updateNumPadding()

        // Bubble sort by end_time ascending, in place on the assigned list, so first() is the
        // packet ending soonest; end_time values 30, 10, 20 become 10, 20, 30.
        if (size > 1) {
            var i = 0
            while (i < size - 1) {
                var j = 0
                while (j < size - i - 1) {
                    if (get(j).end_time > get(j + 1).end_time) {
                        val t = get(j)
                        set(j, get(j + 1))
                        set(j + 1, t)
                    }

                    j++
                }
                i++
            }
        }

        // countdown is the time left until start_time. A packet starting 5000 ms from now gets
        // 5000 and a timer; one whose start has passed gets zero or less and is shown as available
        // at once.
        forEach { it.countdown = it.start_time - UiUtils.currentTimeMillis() }
        // 否则显示红包，红包开始倒计时
        if (first().countdown > 0) {
            startCountdown(first().countdown)
        }
        // 没有倒计时的情况下就直接显示红包
        else {
            timer?.cancel()
            displayClick()
        }

    }


    private fun startCountdown(countdown: Long) {
        timer?.cancel()
        timer = RedPacketCountdown(countdown, this).apply { start() }
    }

    /**
     * Removes the head packet after stopping the wiggle. The rest of the list is prepared again,
     * which restarts the timer or the available state, and an emptied list hides the view.
     */
    fun consumeFirst() {
        val list = redPackets
        if (!list.isNullOrEmpty()) {
            rotationAnimator?.removeAllListeners()
            rotationAnimator?.cancel()
            removeCallbacks(mRotationStarAnimRunnable)
            list.removeAt(0)
            if (list.isNotEmpty()) {
                prepareRedPackets()
            } else {
                timer?.cancel()
                this@LantaRenRedView.visibility = GONE
            }
        }
    }

    /**
     * Counts down in one-second ticks, writing the remaining time to the owner's label until
     * onFinish makes the packet available.
     */
    class RedPacketCountdown(countDown: Long, private val owner: LantaRenRedView) :
        CountDownTimer(countDown, 1000) {

        override fun onFinish() {
            owner.displayClick()
        }

        override fun onTick(millisUntilFinished: Long) {
            owner.mRedPacketTimeTv.text = DateUtils.formatTime(millisUntilFinished)
            owner.setClick(false)
            // 礼物雨倒计时还剩最后3秒时回调
            if (millisUntilFinished in 3000..3999) {
                if (owner.redPackets?.isNotEmpty() == true) {
                    if (owner.redPackets?.first()?.type == "GIFT_RAIN") {
                        owner.mOnGiftRainListener?.onGiftRain()
                    }
                }
            }
        }
    }

    /**
     * 回调接口
     */
    interface GiftRainListener {
        fun onGiftRain()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer, the wiggle and the pending post so nothing keeps updating a detached
        // view.
        cancelTimer()
    }

}
