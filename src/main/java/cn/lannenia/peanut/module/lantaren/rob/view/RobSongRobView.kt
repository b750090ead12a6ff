/*
 * Shows a rob round: a three-step countdown with a popping number, then a pulsing loot button and
 * a ring that fills over eight seconds, and finally a Lottie result animation. startCountDown
 * drives the flow. When its timer finishes, it shows the button, starts the ring and vibrates.
 * mOnRobListener hears button clicks and gets onRobFinish with null when the ring fills, or with
 * the result once showSuccessFinish's animation ends. cancel2 hides everything and stops the timer
 * and animators, and it also runs on detach.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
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

import jd.ViewRobSongRobBinding

import ku.OnRobListener

class RobSongRobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Replaced on each startCountDown, and the old one is cancelled first so two timers never tick
     * the same label.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Number written on the next tick; reset to 3 at each start and decremented after each tick
     * has drawn it.
     */
    private var countDownSeconds = 3L

    /**
     * Set only by startProgress. showSuccessFinish strips its listeners and cancel2 cancels it.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * These child-view getters look the view up by id on every access instead of caching it.
     */
    private val countDownTv: TextView?
        get() = findViewById(R.id.count_down_tv)

    private val countDownPb: CircleProgressBar?
        get() = findViewById(R.id.count_down_pb)

    private val circleBg: View?
        get() = findViewById(R.id.circle_view)

    private val lootBt: View
        get() = findViewById(R.id.loot_bt)

    private val lottieAnimationView: LottieAnimationView
        get() = findViewById(R.id.countDownLottie)

    var mOnRobListener: OnRobListener? = null

    /**
     * The loot button's pulse, started by showLootButton and cancelled when the result animation
     * starts or in cancel2.
     */
    private var lootAnimator: AnimatorSet = AnimatorSet()

    /**
     * The per-tick pop of the count label, restarted on every tick.
     */
    private var countDownAnimator: AnimatorSet = AnimatorSet()

    /**
     * Clicks are wired here rather than in initView, so the button only reacts after the
     * countdown; showSuccessFinish and cancel2 detach the listener again.
     */
    private fun showLootButton() {
        lootBt.visibility = View.VISIBLE
        lootBt.setOnClickListener(ClickListenerWrapper {
            mOnRobListener?.onRobClick()
        })
        lootAnimator.start()
    }

    // Counts down from three, then shows the loot button and starts the progress ring
    fun startCountDown() {
        // Stopping the old timer and ring first lets a restart in the middle of a round begin
        // cleanly before the counter resets.
        countDownTimer?.cancel()
        progressAnimator?.cancel()
        countDownSeconds = 3L

        circleBg?.visibility = View.VISIBLE
        countDownPb?.visibility = View.VISIBLE
        countDownTv?.let {
            it.visibility = View.VISIBLE
            it.text = countDownSeconds.toString()
            countDownAnimator.start()
        }
        // Total 3 × 1000 = 3000 ms with 1 s ticks. Each tick writes the current counter, replays
        // the 800 ms pop and then decrements, so the label steps down from 3.
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownTv?.text = countDownSeconds.toString()
                countDownAnimator.start()
                countDownSeconds--
            }

            // Finishing moves the round on: the number hides, the button appears and pulses, the
            // ring starts and the device buzzes once.
            override fun onFinish() {
                countDownTv?.visibility = View.GONE
                showLootButton()
                startProgress()
                vibrate()
            }
        }
        countDownTimer?.start()
    }

    /**
     * One 100 ms pulse at default strength, only when the device has a vibrator; any exception is
     * printed and the flow carries on.
     */
    private fun vibrate() {
        try {
            val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vib.hasVibrator()) {
                vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the ring linearly from 0.3 to 100 over 8000 ms, about 12.5 units a second, so after
     * 4000 ms it reads 0.3 + 0.5 × 99.7 = 50.15.
     */
    private fun startProgress() {
        countDownPb?.max = 100
        val animator = ValueAnimator.ofFloat(0.3f, 100f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 8000L
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            countDownPb?.progress = value
        }
        // Reaching the end reports onRobFinish(null). showSuccessFinish removes this listener, so
        // a result that arrives first suppresses it.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mOnRobListener?.onRobFinish(null)
            }

        })
        animator.start()
        progressAnimator = animator
    }

    private fun initView() {
        ViewRobSongRobBinding.inflate(LayoutInflater.from(context), this, true)
        // Any animation later set by showSuccessFinish starts playing as soon as it loads, through
        // this listener. The empty failure listener means a failed load is simply ignored.
        lottieAnimationView.setCacheComposition(false)
        lottieAnimationView.setFailureListener { }
        lottieAnimationView.addLottieOnCompositionLoadedListener { lottieAnimationView.playAnimation() }
        // The loot button grows to 1.3× and back over 600 ms each way, repeating until cancelled.
        lootAnimator = AnimatorSet().apply {
            duration = 600
            val scaleX =
                ObjectAnimator.ofFloat(lootBt, "scaleX", 1f, 1.3f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
            val scaleY =
                ObjectAnimator.ofFloat(lootBt, "scaleY", 1f, 1.3f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
            playTogether(scaleX, scaleY)
        }

        // Without a count label the count animator stays the empty set from its initializer, so
        // starting it does nothing.
        val countView = countDownTv ?: return
        // One pop per tick, 1 → 1.3 → 1 within 800 ms, which is shorter than the 1 s tick so pops
        // do not overlap.
        val scaleX = ObjectAnimator.ofFloat(countView, "scaleX", 1f, 1.3f, 1f)
        val scaleY = ObjectAnimator.ofFloat(countView, "scaleY", 1f, 1.3f, 1f)
        countDownAnimator = AnimatorSet().apply {
            duration = 800
            playTogether(scaleX, scaleY)
        }
    }

    fun showSuccessFinish(isRobSong: Boolean, result: Any?) {
        // Dropping the ring's end listener keeps it from reporting onRobFinish(null) while or
        // after the success animation plays. A rob song keeps the ring running.
        progressAnimator?.removeAllListeners()
        // For a non-rob song the ring freezes where it is and is hidden.
        if (!isRobSong) {
            progressAnimator?.pause()
            countDownPb?.visibility = View.GONE
        }
        lottieAnimationView.visibility = View.VISIBLE
        // Cancelling fires onAnimationCancel on any listener left from an earlier call. That
        // clears the old listeners before the new one is added, so a repeat call reports its
        // result only once.
        lottieAnimationView.cancelAnimation()
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            // The button disappears only when playback actually starts, that is, after the asset
            // has loaded.
            override fun onAnimationStart(animation: Animator) {
                lootBt.visibility = View.GONE
                lootAnimator.cancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                mOnRobListener?.onRobFinish(result)
                lottieAnimationView.removeAllAnimatorListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
                lottieAnimationView.removeAllAnimatorListeners()
            }

        })
        lottieAnimationView.speed = 1f
        // Setting the asset triggers the composition-loaded listener from initView, which starts
        // playback.
        lottieAnimationView.setAnimation(if (isRobSong) "rob_done.json" else "random_done.json")
        lootBt.setOnClickListener(null)
    }

    /**
     * Returns the view to idle: hides every part, empties the ring and stops the timer, the ring
     * and the button pulse.
     */
    fun cancel2() {
        countDownTv?.visibility = View.GONE
        lootBt.visibility = View.GONE
        lootBt.setOnClickListener(null)
        circleBg?.visibility = View.GONE
        countDownPb?.progress = 0f
        lottieAnimationView.apply {
            clearAnimation()
            visibility = View.GONE
        }
        progressAnimator?.cancel()
        countDownTimer?.cancel()
        lootAnimator.cancel()
    }

    /**
     * Detaching stops the timer and animators so they do not keep running against a view that has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel2()
    }

    /**
     * Runs after every property initializer above, so initView's animator sets replace the empty
     * defaults instead of being reset by them.
     */
    init {
        initView()
    }
}
