/*
 * A two-state record control: an idle start view, and a recording view with a running elapsed-time
 * label and a looping asset animation. Clicks first report to the tracking SDK. They then call the
 * caller's listener with this button as the view, and then switch state through startRecording or
 * stopRecording. The label is a chronometer measured against elapsedRealtime, so wall-clock
 * changes do not affect it. Whenever the button stops being shown, it is reset to idle.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.ralvitor.image.ImageLoader
import com.ft.sdk.FTAutoTrack
import databinding.ViewRecordButtonBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import svga.SvgaPlayCallback

open class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewRecordButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        ImageLoader.getInstance().loadSvga(context, binding.animView, "file:///android_asset/ktv_record_anim.svga", null, null)

        binding.animView.setCallback(object : SvgaPlayCallback {
            override fun onFinished() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onPause() {}

            override fun onStart() {}
        })
    }

    /**
     * The caller's listener runs before the state switch, so it still sees the old state. It
     * receives this button, not the clicked child view.
     */
    fun setClickListeners(startClick: View.OnClickListener, stopClick: View.OnClickListener) {
        binding.startRecordView.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            startClick.onClick(this)
            startRecording()
        }))

        binding.stopRecordButton.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            stopClick.onClick(this)
            stopRecording()
        }))
    }

    /**
     * Only swaps views and resets the label. The counter is started by startRecording, not here.
     */
    fun showRecording() {
        binding.timeView.text = "00:00"
        binding.startRecordView.visibility = View.GONE
        binding.stopRecordView.visibility = View.VISIBLE
        binding.animView.startAnimation()
    }

    fun showIdle() {
        binding.startRecordView.visibility = View.VISIBLE
        binding.stopRecordView.visibility = View.GONE
        binding.timeView.text = "00:00"
        binding.animView.stopAnimation()
    }

    fun startRecording() {
        showRecording()
        // The base is set to now, so elapsed time and the first tick both count from zero.
        binding.timeView.base = SystemClock.elapsedRealtime()
        binding.timeView.setOnChronometerTickListener {
            val elapsedMillis: Long =
                SystemClock.elapsedRealtime() - it.base
            // Hours are whole hours, while minutes and seconds take what remains within the hour
            // and within the minute. For example, 3,725,000 ms gives 1 hour, 2 minutes and 5
            // seconds, shown as 01:02:05.
            val hours: Long = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(
                elapsedMillis % TimeUnit.HOURS.toMillis(
                    1
                )
            )
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(
                elapsedMillis
                        % TimeUnit.MINUTES.toMillis(1)
            )

            // Under an hour the hours field is dropped. For example, 125 s shows 02:05.
            it.text = if (hours > 0) {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }
        binding.timeView.start()
    }

    fun stopRecording() {
        binding.timeView.stop()
        // Stopping the chronometer only stops the ticks, so showIdle is what resets the shown time
        // to 00:00.
        showIdle()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        ImageLoader.getInstance().releaseSvga(context, binding.animView)
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // isShown also checks ancestors, so hiding this view, any parent or the window stops the
        // counter and returns to idle. This runs on every such change, even when the button is
        // already idle.
        if (!isShown) {
            stopRecording()
        }
    }
}
