/*
 * A LinearLayout that shows a voice clip as a play/pause icon, a wave (static image or looping
 * Lottie animation) and a duration label, and plays the clip by URL through the nested
 * BaseAudioRecordController subclass. setData stores the URL and duration, rejecting empty URLs or
 * clips under 1000 ms, and can start playback at once. Clicks toggle between playAudio and
 * stopping. While playing, a CountDownTimer rewrites the label each second. updateControls swaps
 * the icons and animation from the shared `playing` flag, which the player's onComplete callback
 * also clears.
 */
package cn.lannenia.im.view

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import cn.lannenia.im.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.datetime.DateUtils as TimeFormatUtils

class DraveNoVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Fired by handleClick after every click that starts playback, even when playAudio returned
     * early on invalid data.
     */
    interface PlayListener {
        fun onPlay()
    }

    var listener: PlayListener? = null
    private val tag = "DraveNoVoiceView"
    /**
     * Minimum clip length in milliseconds; setData, playAudio and startCountDown each reject
     * shorter durations.
     */
    private val minDuration = 1000
    /**
     * Built during property initialisation, before the init block runs; the player keeps this view
     * only to read its tag for logging.
     */
    private val player = DraveNoVoicePlayer(context, this)
    private val playIcon: ImageView
    private val waveIcon: ImageView
    private val waveAnimation: LottieAnimationView
    private val durationText: TextView

    private var audioUrl: String? = null
    private var audioDuration: Long = 0L
    /**
     * Drives updateControls; set in playAudio and cleared by a stopping click, by stopPlayback and
     * by the player's onComplete.
     */
    private var playing = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Makes applyCompactLayout run once and chooses the fixed height in onMeasure.
     */
    private var compact = false

    init {
        setBackgroundResource(R.drawable.bg_tree_hole_voice_in_list)
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dimen_36_dp)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
        setPadding(padding, padding, padding, padding)

        // Added first with default params, so the child order is play icon, wave image, wave
        // animation, then duration label.
        playIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_tree_hole_play_in_list_v2)
            addView(this)
        }

        waveIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_tree_hole_voice_wave_v2)
            val params = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_70_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
            )
            params.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            addView(this, params)
        }

        // Same size and margin as waveIcon; updateControls shows exactly one of the two.
        waveAnimation = LottieAnimationView(context).apply {
            visibility = GONE
            setAnimation("lottie_tree_hole_voice_wave.json")
            repeatCount = LottieDrawable.INFINITE
            val params = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_70_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
            )
            params.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            addView(this, params)
        }

        durationText = TextView(context).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.dimen_14_dp).toFloat()
            )
            typeface =
                Typeface.createFromAsset(resources.assets, "fonts/barlow_condensed_medium_italic.ttf")
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            params.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            addView(this, params)
        }

        setupClick()
    }

    /**
     * Switches once to a tighter style: 34dp fixed height, horizontal-only padding, an 80dp wave,
     * 8dp margins and a different font. Every child gets new layout params. onMeasure reads
     * `compact`, so the height changes on the next layout pass.
     */
    fun applyCompactLayout() {
        if (compact) return
        compact = true
        setBackgroundResource(R.drawable.bg_tree_hole_voice_in_list)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dimen_34_dp)
        setPadding(
            resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
            0,
            resources.getDimensionPixelSize(R.dimen.dimen_12_dp),
            0
        )
        val iconSize = resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
        playIcon.layoutParams = LayoutParams(iconSize, iconSize)
        val waveParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dimen_80_dp),
            iconSize
        )
        waveParams.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        waveIcon.layoutParams = waveParams
        // Built from waveParams so the animation keeps the same size as the static wave;
        // marginStart is then set again explicitly.
        waveAnimation.layoutParams = LayoutParams(waveParams).apply {
            marginStart = waveParams.marginStart
        }
        durationText.typeface =
            Typeface.createFromAsset(resources.assets, "fonts/oswald_medium.ttf")
        val durationParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        durationParams.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        durationText.layoutParams = durationParams
        requestLayout()
    }

    /**
     * Turns off the clickable and focusable flags; the listener attached in setupClick is not
     * removed.
     */
    fun disableTouch(){
        isClickable = false
        isFocusable = false
        isClickable = false
    }

    private fun setupClick() {
        setOnClickListener {
            handleClick()
        }
    }

    /**
     * Stops or starts depending on `playing`. updateControls runs in both branches so the icons
     * match the new state.
     */
    private fun handleClick() {
        if (playing) {
            countDownTimer?.cancel()
            player.stop()
            playing = false
        } else {
            playAudio()
            listener?.onPlay()
        }
        updateControls()
    }

    private fun playAudio() {
        // Checks the stored values. Before a successful setData this only logs and returns, and
        // `playing` stays false.
        if (audioUrl.isNullOrEmpty() || audioDuration < minDuration) {
            Log.e(tag, "playAudio audioUrl.isNullOrEmpty() || audioDuration < $minDuration")
            return
        }

        // onProgress and onStart are ignored because the countdown timer drives the label.
        // onComplete clears the flag and resets the icons and label.
        player.play(audioUrl, object : BaseAudioRecordController.AudioPlayerListener {
            override fun onProgress(d: AudioFile?, l: Long) {
            }

            override fun onStart(d: AudioFile?) {
            }

            override fun onComplete(d: AudioFile?) {
                playing = false
                updateControls()
            }
        })
        // Set right after requesting playback rather than in onStart, so the UI switches at once.
        playing = true
        startCountDown()
    }

    private fun startCountDown() {
        // Cancelling first keeps a single timer writing to the label. For a 5000 ms clip the ticks
        // arrive at about 5000, 4000, 3000, 2000 and 1000 ms remaining. onFinish then restores the
        // full 5000 ms text.
        countDownTimer?.cancel()
        if (audioDuration >= minDuration) {
            countDownTimer = object : CountDownTimer(audioDuration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    durationText.text = TimeFormatUtils.formatDuration(millisUntilFinished)
                    resetDurationStyle()
                }

                override fun onFinish() {
                    durationText.text = TimeFormatUtils.formatDuration(audioDuration)
                    resetDurationStyle()
                }
            }
            countDownTimer?.start()
        } else {
            Log.e(tag,"startCountDown audioDuration < minDuration, audioDuration: $audioDuration")
        }
    }

    /**
     * Public counterpart of the stopping branch in handleClick; it does not notify the listener.
     */
    fun stopPlayback() {
        countDownTimer?.cancel()
        playing = false
        player.stop()
        updateControls()
    }

    /**
     * Invalid input keeps the previous URL and duration and leaves any current playback running.
     * With autoPlay, playback starts but listener.onPlay is not called.
     */
    fun setData(audioUrl: String, duration: Long, autoPlay: Boolean = false) {
        if (audioUrl.isEmpty() || duration < minDuration) {
            Log.e(
                tag,
                "updateData data invalid audioUrl.isEmpty() || duration < $minDuration, audioUrl: $audioUrl, duration: $duration"
            )
            return
        }

        this.audioUrl = audioUrl
        this.audioDuration = duration
        // Shows the full clip length until a countdown starts.
        durationText.text = TimeFormatUtils.formatDuration(duration)
        resetDurationStyle()

        if (autoPlay) {
            playAudio()
            updateControls()
        }
    }

    // Height is fixed to the dimension of the current layout mode.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any height constraint from the parent is replaced with an EXACTLY spec, so minimumHeight
        // and wrap_content have no effect on the final height. Width is measured as passed in.
        val height = resources.getDimensionPixelSize(
            if (compact) R.dimen.dimen_34_dp else R.dimen.dimen_36_dp
        )
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * The stopped branch also resets the label to the full duration, overwriting the last
     * countdown value.
     */
    private fun updateControls() {
        if (playing) {
            waveAnimation.visibility = View.VISIBLE
            waveAnimation.playAnimation()
            waveIcon.visibility = View.GONE
            playIcon.setImageResource(R.drawable.ic_tree_hole_pause_in_list_v2)
        } else {
            waveAnimation.pauseAnimation()
            waveAnimation.visibility = View.GONE
            waveIcon.visibility = View.VISIBLE
            playIcon.setImageResource(R.drawable.ic_tree_hole_play_in_list_v2)
            durationText.text = TimeFormatUtils.formatDuration(audioDuration)
            resetDurationStyle()
        }
    }

    /**
     * Clears any shader on the text paint and restores the standard color; called after every
     * label change.
     */
    private fun resetDurationStyle() {
        durationText.paint.shader = null
        durationText.setTextColor(resources.getColor(R.color.tree_hole_voice_text_v2))
    }

    /**
     * Plays a URL through BaseAudioRecordController with String as the data type.
     */
    class DraveNoVoicePlayer(
        context: Context,
        private val view: DraveNoVoiceView
    ) : BaseAudioRecordController<String>(context, false) {
        /**
         * Last requested URL, returned by getCurrentData and getAudioUrl.
         */
        private var audioUrl: String? = null

        override fun getCurrentData(): String? {
            return audioUrl
        }

        override fun startPlayAudioDelay(offset: Long, url: String?, listener: AudioPlayerListener?, delay: Int) {
            // Stored before the empty check, so getCurrentData reflects even a rejected request.
            audioUrl = url
            if (url.isNullOrEmpty()) {
                Log.e(view.tag, "startPlayAudioDelay error bean == null || url null, url: $url")
                return
            }

            // Wraps the URL in an AudioFile whose duration is 0 and passes offset, delay and
            // listener through to startPlay.
            startPlay(object : AudioFile {
                override fun getPath(): String = url

                override fun getDuration(): Long = 0

                override fun isSame(d: AudioFile?): Boolean {
                    // Parsed as (d?.path ?: "") == url. The URL is non-empty at this point, so a
                    // null d never matches.
                    return d?.path ?: "" == url
                }

            }, listener, delay, true, offset)
        }

        fun getAudioUrl(): String? {
            return audioUrl
        }
    }
}
