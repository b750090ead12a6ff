/*
 * Shows a full-screen popup that starts recording a voice comment as soon as it is created and
 * stops when it is dismissed. onCreate names a timestamped .m4a file under the app's external
 * files directory and starts the singleton AudioRecorder2. The recorder callback updates the timer
 * text and dismisses the popup once the time limit is passed. The outcome is decided in onCancel
 * from the cancel flag and the recorded length, and goes to the RecordListener and an analytics
 * report. Each end path also posts PlayingChangedEvent and VisibilityState on EventBus.
 */
package cn.lannenia.peanut.dialog

import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.xpopup.impl.FullScreenPopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.BaseApplication
import errors.RecordError
import eventbus.throttle.PlayingChangedEvent
import files.FileNameUtils
import java.io.File
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import recorder.AudioRecorder2
import recorder.RecordingSession
import app.datetime.DateUtils
import app.models.VisibilityState
import app.util.JsonParams

@SuppressLint("ViewConstructor")
class VoiceCommentRecordPopUp(
        var mContext: Context,
        var postId: Long?,
        var uid: Long?,
        private val listener: RecordListener? = null
) : FullScreenPopupView(mContext) {

    /**
     * 最小录音时长
     */
    private var minDurationMs: Long = 1000

    /**
     * 录音目录
     */
    private val recordDir = "voice_comment_record"

    /**
     * 语音文件格式
     */
    private val fileNameFormat = FileNameUtils.buildFileName(recordDir, "/record_%s.m4a")

    /**
     * Set only by setCancelMode. When it is true at onCancel, the attempt is reported as result 2
     * and the listener is not called.
     */
    private var isCancelling = false

    private var durationView: TextView? = null

    /**
     * 最大录音时长
     */
    private var maxDurationMs: Long = 20000

    private val mAudioRecorder: AudioRecorder2 by lazy {
        AudioRecorder2.getInstance()
    }

    /**
     * Holds the absolute path of the finished or cancelled file, or an empty string when the
     * recorder supplies no file.
     */
    private var recordedPath = ""

    /**
     * Holds the last duration from onProgress, for example 4500, which is reported as 4 seconds.
     */
    private var recordedMillis: Long = 0

    override fun getImplLayoutId(): Int {
        return R.layout.layout_voice_comment_record_pop
    }

    /**
     * Attaches the callback before start so that early recorder events reach this popup; the file
     * name substitutes the current epoch millis for %s.
     */
    override fun onCreate() {
        durationView = findViewById(R.id.durationTv)
        mAudioRecorder.setListener(recorderCallback)
        setCancelMode(false)
        val file = File(
                BaseApplication.getApplication().getExternalFilesDir(recordDir),
                String.format(Locale.getDefault(), fileNameFormat, System.currentTimeMillis().toString())
        )
        mAudioRecorder.start(file, 2, 44100, 128000)
    }

    private val recorderCallback = object : RecordingSession.RecorderCallback {
        override fun onStart() {
        }

        override fun onPause() {
        }

        // On a recording error, shows a toast, posts the stopped-playing and hidden events, and
        // closes the popup.
        override fun onError(error: RecordError) {
            UiUtils.showToast(R.string.txt_audio_recording_failed)
            EventBus.getDefault().post(PlayingChangedEvent(false))
            //退出页面
            EventBus.getDefault().post(VisibilityState(false))
            dismiss()
        }

        // Stores the path and posts both events with true; the listener is notified only from
        // onCancel.
        override fun onFinished(file: File?) {
            EventBus.getDefault().post(PlayingChangedEvent(true))
            recordedPath = file?.absolutePath ?: ""
            //结束了，退出页面
            EventBus.getDefault().post(VisibilityState(true))
        }

        // Example outcomes: if cancelling, 3200 ms reports time 3 with result 2. Otherwise 800 ms
        // is below 1000 and gives onTooShort(1), while 4500 ms gives onRecordSuccess(path, 4500)
        // plus a report of time 4 with result 1.
        override fun onCancel(file: File?) {
            recordedPath = file?.absolutePath ?: ""
            EventBus.getDefault().post(PlayingChangedEvent(false))
            //退出页面
            EventBus.getDefault().post(VisibilityState(false))
            if (isCancelling) {
                reportResult(recordedMillis / 1000, 2)
                return
            }

            if (recordedMillis < minDurationMs) {
                listener?.onTooShort(minDurationMs / 1000)
                return
            }
            listener?.onRecordSuccess(recordedPath, recordedMillis)
            reportResult(recordedMillis / 1000, 1)
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(duration: Long, amplitude: Int) {
            recordedMillis = duration
            durationView?.text = DateUtils.formatSecondsToClock((duration / 1000).toInt())
            if (duration > maxDurationMs) {
                dismiss()
            }
        }
    }

    /**
     * Requests the recorder stop before closing, then detaches the listener from the singleton so
     * later events no longer reach this popup.
     */
    override fun dismiss() {
        mAudioRecorder.stopRecording()
        super.dismiss()
        mAudioRecorder.setListener(null)
    }

    fun stopRecording() = dismiss()

    /**
     * result is the length in whole seconds, and position is the outcome code: 1 for sent, 2 for
     * cancelled.
     */
    private fun reportResult(result: Long, position: Int) {
        val params = JsonParams()
        params.put("post_id", postId)
        params.put("uid", uid)
        params.put("time", result)
        params.put("result", position)
        AnalyticsReporter.reportClickWithExtra(mContext, -214, 20, params.json.toString())
    }

    /**
     * Returns early without changing isCancelling if the wave view is not present yet. Otherwise
     * it swaps the wave, background, timer color and hint between the normal and cancel look.
     */
    fun setCancelMode(cancelling: Boolean) {
        val normalWave = findViewById<LottieAnimationView>(R.id.recordWave)
        val cancelWave = findViewById<LottieAnimationView>(R.id.cancelRecordWave)
        if (normalWave == null) {
            return
        }
        isCancelling = cancelling
        normalWave.visibility = if (cancelling) View.GONE else View.VISIBLE
        cancelWave.visibility = if (cancelling) View.VISIBLE else View.GONE
        ImageLoader.getInstance().loadResource(
                mContext,
                findViewById<ImageView>(R.id.ivRecordBg),
                if (cancelling) R.drawable.icon_record_voice_red_bg else R.drawable.icon_record_voice_bg
        )
        findViewById<TextView>(R.id.durationTv).setTextColor(
                ContextCompat.getColor(mContext, if (cancelling) R.color.color_D73636 else R.color.white_90)
        )
        findViewById<TextView>(R.id.tvDesc).text = mContext.getString(
                if (cancelling) R.string.cancel_send else R.string.txt_release_send_voice
        )
    }

    interface RecordListener {
        fun onTooShort(minDurationMs: Long)
        fun onRecordSuccess(path: String, durationMs: Long)
        fun onRecordCancel()
    }
}
