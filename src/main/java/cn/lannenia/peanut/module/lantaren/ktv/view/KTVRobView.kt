/*
 * Runs a grab round: a countdown, either pulsing 3-2-1 text or a slowed Lottie clip when the
 * layout has no countdown text, reveals a pulsing grab button, then a six-second ring fills, and
 * playSuccessFinish swaps in a result clip. Taps report onRob; onRobFinish(null) fires when the
 * ring or the Lottie countdown ends, and onRobFinish(data) fires after the result clip. Child
 * views are looked up on each access from the binding init inflated, and resetView, also run on
 * detach, hides them and stops the timer, ring and button pulse.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.CircleProgressBar
import cn.lannenia.peanut.view.ClickListenerWrapper

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.ft.sdk.FTAutoTrack

import databinding.RobBindingPrimary
import databinding.RobBindingSecondary

import kotlin.jvm.JvmOverloads

import listener.OnRobListener

class KTVRobView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Gets onRob for each tap, onRobFinish(null) when the ring or the Lottie countdown ends, and
     * onRobFinish(data) when the result clip ends.
     */
    var mOnRobListener: OnRobListener? = null

    private var progressAnimator: ValueAnimator? = null
    /**
     * Set in init to an endlessly repeating pulse on the grab button, so it stops only through
     * cancel().
     */
    private var lootPulseSet: AnimatorSet = AnimatorSet()
    private var countDownPulseSet: AnimatorSet = AnimatorSet()
    private var countDownSeconds = 3L
    private var countDownTimer: CountDownTimer? = null

    /**
     * Fills the ring linearly from 0.3 to 100 in 6000 ms; at 3000 ms it reads 0.3 + 99.7 × 0.5 ≈
     * 50.15. Its end reports onRobFinish(null) unless playSuccessFinish has removed the listener.
     */
    private fun startProgress() {
        countDownPb?.max = 100
        val progressAnim = ValueAnimator.ofFloat(0.3f, 100f).apply {
            interpolator = LinearInterpolator()
            duration = 6000L
            addUpdateListener { anim -> updateProgressBar(anim) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mOnRobListener?.onRobFinish(null)
                }
            })
            start()
        }
        this.progressAnimator = progressAnim
    }

    private fun updateProgressBar(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        countDownPb?.progress = value
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetView()
    }

    /**
     * Returns the view to idle: hides the parts, drops the tap handler so no more onRob fires, and
     * stops the ring, timer and pulse.
     */
    fun resetView() {
        countDownTv?.setVisibility(GONE)
        lootBt.visibility = GONE
        lootBt.setOnClickListener(null)
        circleBg?.setVisibility(GONE)
        lottieAnimationView.cancelAnimation()
        lottieAnimationView.visibility = GONE
        progressAnimator?.cancel()
        countDownTimer?.cancel()
        lootPulseSet.cancel()
    }

    /**
     * Stops any running timer and ring first, so a repeated call restarts from 3.
     */
    fun startCountDown() {
        val textView = countDownTv
        if (textView == null) {
            //布局中没有倒计时文本时，改用 Lottie 倒计时
            showCountDownLottie()
            return
        }
        countDownTimer?.cancel()
        progressAnimator?.cancel()
        countDownSeconds = 3L
        circleBg?.setVisibility(VISIBLE)
        textView.run {
            setVisibility(VISIBLE)
            setText(countDownSeconds.toString())
            countDownPulseSet.start()
        }
        // Three seconds at one tick per second; each tick shows the count before decrementing it,
        // so the text steps 3, 2, 1.
        val mills = countDownSeconds * 1000
        countDownTimer = object : CountDownTimer(mills, 1000) {
            override fun onFinish() {
                countDownTv?.setVisibility(GONE)
                showLootButton()
                startProgress()
            }

            override fun onTick(millisUntilFinished: Long) {
                countDownTv?.setText(countDownSeconds.toString())
                countDownPulseSet.start()
                countDownSeconds--
            }
        }.start()
    }

    /**
     * The grab button is live at once and the clip plays at a tenth of its speed. setAnimation
     * only loads the file; playAfterLoad starts it, and RobLottieEndListener resets the view and
     * reports when it ends.
     */
    fun showCountDownLottie() {
        showLootButton()
        lottieAnimationView.run {
            visibility = VISIBLE
            cancelAnimation()
            setSpeed(0.1f)
            addAnimatorListener(RobLottieEndListener(this, this@KTVRobView))
            setAnimation("progress_bt.json")
        }
    }

    private fun showLootButton() {
        lootBt.run {
            visibility = VISIBLE
            setOnClickListener(ClickListenerWrapper { view ->
                FTAutoTrack.trackViewOnClick(view)
                mOnRobListener?.onRob()
            })
            lootPulseSet.start()
        }
    }

    /**
     * Inflates the primary binding for 1 and the secondary for any other value, then configures
     * Lottie once: no composition cache, failures swallowed, and every loaded composition plays,
     * which the setAnimation calls elsewhere rely on.
     */
    fun initLayout(layout: Int) {
        val layoutInflater = LayoutInflater.from(context)
        if (layout == 1) RobBindingPrimary.inflate(layoutInflater, this, true)
        else RobBindingSecondary.inflate(layoutInflater, this, true)

        lottieAnimationView.run {
            setCacheComposition(false)
            setFailureListener { ignoreError(it) }
            addLottieOnCompositionLoadedListener { playAfterLoad(lottieAnimationView, it) }
        }
    }

    init {
        // 读取 XML 中的属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.KTVRobView)
        // Styleable index 0, defaulting to 1. Inflating first matters because the animators below
        // look up lootBt and countDownTv.
        val layout = a.getInteger(0, 1)
        initLayout(layout)
        a.recycle()

        //缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(lootBt, "scaleX", 1f, 1.1f)
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleXAnimator.repeatMode = ValueAnimator.REVERSE
        val scaleYAnimator = ObjectAnimator.ofFloat(lootBt, "scaleY", 1f, 1.1f)
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatMode = ValueAnimator.REVERSE

        lootPulseSet = AnimatorSet().apply {
            // 创建回弹集合
            duration = 600
            playTogether(scaleXAnimator, scaleYAnimator)
        }

        // Without countdown text, countDownPulseSet stays the empty set it was declared with.
        countDownTv?.let {
            val scaleXAnim = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 1.3f, 1.0f)
            val scaleYAnim = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 1.3f, 1.0f)

            // 将两个动画组合在一起
            countDownPulseSet = AnimatorSet().apply {
                duration = 800L
                playTogether(scaleXAnim, scaleYAnim)
            }
        }
    }


    private fun ignoreError(error: Throwable?) {
        //无需处理
    }

    private fun playAfterLoad(lottieView: LottieAnimationView, result: LottieComposition) {
        lottieView.playAnimation()
    }


    /**
     * Looked up on each access, not cached; the nullable ones may be missing from the inflated
     * layout.
     */
    private val circleBg: View? get() = findViewById(R.id.circle_view)
    private val lottieAnimationView: LottieAnimationView get() = findViewById(R.id.countDownLottie)
    private val lootBt: View get() = findViewById(R.id.loot_bt)
    private val countDownTv: TextView? get() = findViewById(R.id.count_down_tv)
    private val countDownPb: CircleProgressBar? get() = findViewById(R.id.count_down_pb)

    /**
     * With isLoot false the ring is frozen and hidden; with true it keeps filling but no longer
     * reports. The result clip hides the button and stops its pulse when it starts.
     */
    fun playSuccessFinish(isLoot: Boolean, data: Any?) {
        // The ring no longer reports onRobFinish(null) once the result is shown.
        progressAnimator?.removeAllListeners()
        if (!isLoot) {
            progressAnimator?.pause()
            countDownPb?.setVisibility(GONE)
        }

        lottieAnimationView.run {
            visibility = VISIBLE
            cancelAnimation()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mOnRobListener?.onRobFinish(data)
                    removeAllAnimatorListeners()
                }

                override fun onAnimationStart(animation: Animator) {
                    lootBt.visibility = GONE
                    lootPulseSet.cancel()
                }

                override fun onAnimationCancel(animation: Animator) {
                    removeAllAnimatorListeners()
                }
            })
            setSpeed(1F)
            setAnimation(if (isLoot) "rob_done.json" else "random_done.json")
        }
        // Cleared at once, so no onRob can follow the result, even before the clip starts.
        lootBt.setOnClickListener(null)
    }

}
