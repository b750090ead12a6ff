/*
 * Drives a record-then-review voice dialog. One action button starts a recording, ends it, and
 * then plays the take back; retry clears the take and save hands its path and duration to the
 * listener. Recording runs through the nimlib AudioRecorder, whose callbacks on this object either
 * store the file and duration or return the UI to idle, while playback goes through the base
 * controller's startPlay and the play override. setState maps five state codes onto the binding's
 * views, and the recording flag with filePath and recordedDuration decides what the button does
 * next. setupViews must run first, because it creates the recorder that every later call uses.
 */
package app.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.anim.SingAnimationHolder
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.audio.BaseAudioRecordController.AudioPlayerListener
import app.datetime.DateUtils
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.callback.PermissionCallback
import app.fileutil.StringUtils
import app.ui.binding.AddVoiceDialogBinding
import app.lottie.LottieHelper
import app.util.PermissionUtils
import app.util.SystemUtils
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File

class VoiceRecordManager(
    val mActivity: Activity,
    val mBinding: AddVoiceDialogBinding,
    private val recordListener: RecordListener
) : BaseAudioRecordController<String>(mActivity, false), IAudioRecordCallback {

    companion object {
        /**
         * Read only by setState's when, where each code selects one branch of view changes.
         */
        const val STATE_IDLE = 257

        const val STATE_RECORDED = 258

        const val STATE_RECORDING = 259

        const val STATE_PLAYING = 260

        const val STATE_PAUSED = 261
    }


    /**
     * Assigned in createRecorder from setupViews; being lateinit, any use before then throws.
     */
    private lateinit var audioRecorderHelper: AudioRecorder


    // 最短录音时间 ms
    private var minDuration = 5000L
    /**
     * Overwritten by setupViews and turned into whole seconds in maxSeconds for the recorder limit
     * and the hint text.
     */
    private var maxDuration = 10000L


    /**
     * Truncated to whole seconds, so 10500 ms gives 10; it must be set before createRecorder reads
     * it.
     */
    private var maxSeconds: Int = 0


    // 录制文件路径
    private var filePath: String? = ""

    // 最后录制的时长
    private var recordedDuration: Long = 0

    /**
     * Playback countdown, built lazily in startCountDown and dropped by reset so the next take
     * gets a fresh total.
     */
    private var timer: CountDownTimer? = null

    // 提示文本
    private var hintText: String? = ""

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun setupViews(maxDuration: Long) {
        this.maxDuration = maxDuration
        mBinding.ivAction.setOnClickListener { onRecordClick(it) }
        mBinding.ivRetry.setOnClickListener { onResetClick(it) }
        mBinding.ivSave.setOnClickListener { handleSendClick(it) }

        maxSeconds = (this.maxDuration / 1000).toInt()

        hintText = mActivity.getString(R.string.start_recording_hint)
        mBinding.tvStatus.text = hintText

        mBinding.tvDuration.text = mActivity.getString(R.string.txt_max_time, maxSeconds)

        // Posted so the status view has been laid out and has a real height before that height is
        // copied into its layout params.
        mBinding.tvStatus.post {
            adjustHeight()
        }

        mBinding.tvDuration.setOnChronometerTickListener { chronometer ->
            updateChronoText(chronometer)
        }

        // Runs last so the recorder receives the maxSeconds computed above.
        createRecorder()
    }

    /**
     * Copies the status view's measured height into its layout params, so the view keeps that
     * height when later status texts differ in length.
     */
    private fun adjustHeight() {
        val layoutParams =
            mBinding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = mBinding.tvStatus.height
    }

    /**
     * Ends any recording with a success flag and stops playback.
     */
    fun stopRecording() {
        completeRecord(true)
        stopPlay()
    }

    /**
     * recording holds from startRecording until a completion or abort, and it decides whether
     * requestAndStart starts or ends a recording.
     */
    private var recording = false
    private var stopping = false
    private var pendingPlay = false

    @SuppressLint("SetTextI18n")
    private fun updateChronoText(chronometer: Chronometer) {
        // Runs on every tick, so while the chronometer runs the recording label replaces whatever
        // setState last wrote.
        mBinding.tvStatus.text = mActivity.getString(R.string.txt_record)
        mBinding.tvDuration.visibility = View.VISIBLE
        // Elapsed time since the base set in startChronometer, formatted as minutes and seconds.
        val format = DateUtils.formatMinuteSecond(SystemClock.elapsedRealtime() - chronometer.base)
        mBinding.tvDuration.text = mActivity.getString(
            R.string.txt_recording, format
        )
    }

    private fun createRecorder() {
        // AAC recorder capped at maxSeconds, with this object receiving its callbacks.
        audioRecorderHelper = AudioRecorder(mActivity, RecordType.AAC, maxSeconds, this)
    }

    /**
     * Only changes views and the countdown timer and never touches the recording flags, so callers
     * update those themselves.
     */
    private fun setState(state: Int) {
        when (state) {
            STATE_IDLE -> {
                // Stopping the chronometer stops the tick listener, so the max-time text set below
                // stays.
                mBinding.tvDuration.stop()
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record)
                mBinding.tvStatus.text = hintText

                mBinding.retryAndSaveGroup.visibility = View.GONE
                mBinding.tvDuration.text = mActivity.getString(R.string.txt_max_time, maxSeconds)
                mBinding.ivDuration.visibility = View.GONE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(cn.dorlalin.rtc.R.color.color_333333))

                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE

                timer?.cancel()
            }

            STATE_RECORDED -> {
                mBinding.tvDuration.stop()

                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(cn.lannenia.im.R.color.color_fd437a))

                mBinding.ivDuration.visibility = View.VISIBLE

                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_play)
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_play)
                mBinding.retryAndSaveGroup.visibility = View.VISIBLE


                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE

                timer?.cancel()
            }

            // The chronometer is not started here; startRecording starts it right after this call.
            STATE_RECORDING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_recording)

                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_end)
                mBinding.retryAndSaveGroup.visibility = View.GONE

                mBinding.ivIconVoiceRecordLeft.visibility = View.VISIBLE
                LottieHelper.loadOnlineLottie(mBinding.ivIconVoiceRecordLeft, SingAnimationHolder.SingAnimationUrls.trendVoiceRecord)
                mBinding.ivIconVoiceRecordRight.visibility = View.VISIBLE
                LottieHelper.loadOnlineLottie(mBinding.ivIconVoiceRecordRight, SingAnimationHolder.SingAnimationUrls.trendVoiceRecord)

                mBinding.ivDuration.visibility = View.GONE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(cn.dorlalin.rtc.R.color.color_333333))

                timer?.cancel()
            }

            // The timer is not cancelled here because startCountDown restarts it right after this
            // state is set.
            STATE_PLAYING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_pause)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_playing)
                mBinding.retryAndSaveGroup.visibility = View.VISIBLE

                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE

                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(cn.lannenia.im.R.color.color_fd437a))
            }

            STATE_PAUSED -> {
                mBinding.retryAndSaveGroup.visibility = View.VISIBLE
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_play)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_play)


                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE

                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(cn.lannenia.im.R.color.color_fd437a))

                timer?.cancel()
            }
        }
    }


    /**
     * After reset, hasRecordedFile is false, so the next action click records a new take.
     */
    private fun onResetClick(it: View) {
        stopPlay()
        reset()
        setState(STATE_IDLE)
    }

    @SuppressLint("SetTextI18n")
    private fun handleSendClick(it: View) {
        // Disabled so a second tap cannot submit again; nothing in this class enables it again.
        mBinding.ivSave.isEnabled = false
        stopPlay()
        recordListener.onRecordSubmit(filePath, recordedDuration)
    }

    /**
     * Setting timer to null as well as cancelling it makes startCountDown build a new timer with
     * the next take's duration.
     */
    private fun reset() {
        filePath = ""
        recordedDuration = 0
        timer?.cancel()
        timer = null
    }


    /**
     * One button with two roles, chosen by hasRecordedFile: with a take it plays the take back,
     * and without one it starts or ends a recording through requestAndStart.
     */
    private fun onRecordClick(v: View) {
        if (hasRecordedFile()) {
            // 已录制 → 播放
            startPlay(filePath, object : AudioPlayerListener {
                override fun onProgress(audioFile: AudioFile?, duration: Long) {

                }

                // The countdown starts together with playback, so the duration text counts down
                // the take.
                override fun onPlayStart(audioFile: AudioFile?) {
                    setState(STATE_PLAYING)

                    startCountDown()
                }

                override fun onPlayEnd(audioFile: AudioFile?) {
                    // Guard so a playback end that arrives during a new recording does not
                    // overwrite the recording UI.
                    if (!recording) {
                        setState(STATE_PAUSED)
                    }
                }
            })
        } else {
            // 未录制 → 开始或结束录制
            pendingPlay = true
            requestAndStart()
        }
    }

    private val touchSlop: Int = UiUtils.dpToPx(20)

    /**
     * Toggles recording. When not recording, it checks the audio and storage permissions and then
     * asks LantaRenManager whether to start. When recording, it ends the take as a non-success,
     * which completeRecord may treat as too short.
     */
    private fun requestAndStart() {
        stopping = false
        if (!recording) {
            try {
                if (PermissionUtils.hasRecordAudioPermission(this.mActivity) && PermissionUtils.hasWriteStoragePermission(
                        this.mActivity
                    )
                ) {
                    // When shouldRetry is false, no recording starts, and both buttons of the
                    // dialog only dismiss it.
                    if (LantaRenManager.getInstance().shouldRetry()) {
                        startRecording()
                    } else {
                        val prefer = CommonDialog(this.mActivity)
                        prefer.titleStyle.text = mActivity.getString(R.string.hint)
                        prefer.messageStyle.text = mActivity.getString(R.string.re_recording_hint)
                        prefer.messageStyle.center = true
                        prefer.showNegative = false
                        prefer.listener = object : ConfirmDialogListener() {
                            override fun onCancelClick() {
                                prefer.dismiss()
                            }

                            override fun onConfirmClick() {
                                prefer.dismiss()
                            }
                        }
                        prefer.show()
                    }
                } else {
                    // The result callback is empty, so after granting the permissions the user
                    // must tap again to record.
                    PermissionUtils.requestPermissionsInternal(
                        this.mActivity as FragmentActivity, null, object : PermissionCallback() {
                            override fun onResult(granted: Boolean) {}
                        }, *PermissionUtils.getRecordPermissions()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            completeRecord(false)
        }
    }

    /**
     * Outside means left of the view by more than touchSlop, past its right edge, or above it by
     * more than touchSlop; a touch below the view never counts. With the view at x=100, width 50
     * and a slop of 60 px, rawX 39 or 151 is outside.
     */
    private fun isTouchOutside(v: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return event.rawX < location[0] - touchSlop || event.rawX > location[0] + v.width || event.rawY < location[1] - touchSlop
    }

    /**
     * Compares whole elapsed seconds with minDuration in whole seconds: at 5000 ms, 4.9 s elapsed
     * truncates to 4 and is too short, while 5.0 s is not.
     */
    private fun isTooShort(): Boolean {
        return getElapsedSeconds(mBinding.tvDuration) < (minDuration / 1000).toInt()
    }

    private fun getElapsedSeconds(binding: Chronometer): Int {
        val now = SystemClock.elapsedRealtime()
        val base = binding.base
        return ((now - base) / 1000).toInt()
    }

    /**
     * A take exists only after onRecordSuccess has stored both a non-blank path and a positive
     * duration; reset and startRecording clear both.
     */
    private fun hasRecordedFile(): Boolean {
        val path = this.filePath
        return path != null && !StringUtils.isBlank(path) && this.recordedDuration > 0
    }

    /**
     * Does nothing once the activity is no longer alive. A success request, or a non-success one
     * after minDuration has passed, hands its flag straight to the recorder. A non-success request
     * before minDuration shows the toast, returns to idle and still completes the recorder with
     * true.
     */
    private fun completeRecord(success: Boolean) {
        if (SystemUtils.isContextAlive(mActivity)) {
            releaseScreenOn()
            if (success || !isTooShort()) {
                audioRecorderHelper.completeRecord(success)
                stopping = success
                recording = false
            } else {
                showTooShortToast()
                setState(STATE_IDLE)
                audioRecorderHelper.completeRecord(true)
                stopping = true
                recording = false
            }
        }
    }

    /**
     * Acts only while recording and only when the flag changes. Any change ends the recording as a
     * non-success, which goes through the too-short check.
     */
    private fun setStopping(stopping: Boolean) {
        if (recording) {
            if (this.stopping == stopping) {
                return
            }
            this.stopping = stopping
            completeRecord(false)
        }
    }

    override fun onRecordReady() {

    }

    override fun onRecordStart(file: File?, recordType: RecordType?) {
        keepScreenOn()
    }

    /**
     * The duration here is in ms and is checked against minDuration separately from the
     * chronometer check in completeRecord. A short take returns before filePath and
     * recordedDuration are set, so hasRecordedFile stays false.
     */
    override fun onRecordSuccess(file: File?, duration: Long, recordType: RecordType?) {
        try {
            releaseScreenOn()
            if (duration < minDuration) {
                showTooShortToast()
                setState(STATE_IDLE)
                return
            }
            this.recording = false
            mBinding.tvDuration.text = DateUtils.formatMinuteSecond(duration)
            setState(STATE_RECORDED)
            this.pendingPlay = false
            // A missing file stores an empty path, which hasRecordedFile treats as no take.
            this.filePath = if (file != null) file.absolutePath else ""
            this.recordedDuration = duration
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecordFail() {
        onRecordAbort()
    }

    override fun onRecordCancel() {
        onRecordAbort()
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // At the time limit, the recorder is asked to end the recording with its success flag set.
        audioRecorderHelper.handleEndRecord(true, maxTime)
    }

    /**
     * Shared by failure and cancel: it clears recording and the screen flag and shows idle,
     * leaving filePath and recordedDuration as they are.
     */
    private fun onRecordAbort() {
        this.recording = false
        releaseScreenOn()
        setState(STATE_IDLE)
    }

    private fun releaseScreenOn() {
        try {
            // A value of 0 under the FLAG_KEEP_SCREEN_ON mask clears only that flag.
            mActivity.window.setFlags(
                0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun keepScreenOn() {
        try {
            mActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the previous take first, so a failed or short recording leaves hasRecordedFile false.
     * The flags are set after the recorder and chronometer start.
     */
    private fun startRecording() {
        if (SystemUtils.isContextAlive(mActivity)) {
            this.filePath = ""
            this.recordedDuration = 0
            setState(STATE_RECORDING)

            keepScreenOn()
            audioRecorderHelper.startRecord()
            startChronometer()

            this.stopping = false
            this.recording = true
        }
    }

    private fun startChronometer() {
        // The base is the current time, so the tick text and isTooShort both measure from this
        // start.
        mBinding.tvDuration.base = SystemClock.elapsedRealtime()
        mBinding.tvDuration.start()
    }

    private fun showTooShortToast() {
        val seconds = (minDuration / 1000).toInt()
        UiUtils.showToast(mActivity.getString(R.string.txt_min_record_time, seconds))
    }

    /**
     * Reports the recorded take, which is also the path play builds its AudioFile from.
     */
    override fun getCurrentPath(): String? {
        return this.filePath
    }

    /**
     * Path and duration come from this object's current take when the base asks for them, not from
     * the filePath parameter; only fileDurationMs is passed on to playAudioFile.
     */
    override fun play(
        fileDurationMs: Long,
        filePath: String?,
        playerListener: AudioPlayerListener?,
        audioType: Int
    ) {
        val file = object : AudioFile {
            override fun getPath(): String? {
                return this@VoiceRecordManager.filePath
            }

            override fun getDuration(): Long {
                return recordedDuration
            }

            override fun isSame(otherFile: AudioFile?): Boolean {
                return (otherFile?.path ?: "") == this@VoiceRecordManager.filePath
            }

        }

        playAudioFile(file, playerListener, audioType, true, fileDurationMs)
    }

    private fun startCountDown() {
        // The timer is built once per take, and its total is the recordedDuration at its first play.
        if (timer == null) {
            timer = object : CountDownTimer(recordedDuration, 1000) {
                override fun onFinish() {
                    // When the countdown ends, the full duration is shown again for the next play.
                    mBinding.tvDuration.text = DateUtils.formatMinuteSecond(recordedDuration)
                }

                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvDuration.text = DateUtils.formatMinuteSecond(millisUntilFinished)
                }
            }
        }
        // Cancelling before start makes a repeated play restart the countdown from its full total.
        timer?.cancel()
        timer?.start()
    }

    /**
     * Only onRecordSubmit is called from this class, with the stored path and the duration in ms.
     */
    interface RecordListener {
        fun onStart()

        fun onRecordSubmit(filePath: String?, duration: Long)

        fun onRecordDiscard()
    }

}
