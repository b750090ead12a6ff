/*
 * Runs a record-then-audition voice clip panel. One action button starts recording after a
 * permission check and a LantaRenManager.shouldRetry gate, and stops it on the next tap; once a
 * clip exists, the same button plays it back with a countdown, retry discards it and save hands it
 * to RecordListener. The NIM AudioRecorder reports back through the IAudioRecordCallback
 * overrides, and onRecordSuccess is the only place that stores a clip in filePath and
 * recordDuration. The isRecording and isPlaying flags and the tvDuration chronometer are shared
 * between the click path and those callbacks. setupViews must run first, because it creates the
 * lateinit recorder.
 */
package voicerecord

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
import app.dialog.support.DefaultConfirmDialogCallback
import app.lottie.LottieHelper
import app.callback.PermissionCallback
import app.ui.binding.MakeFriendsVoiceBinding
import app.util.PermissionUtils
import app.util.SystemUtils
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File

/**
 * Generic over String? because getAudioData hands the base controller the recorded file path.
 */
class MakeVoiceRecordManager(
    val mActivity: Activity,
    val mBinding: MakeFriendsVoiceBinding,
    private val recordListener: RecordListener
) : BaseAudioRecordController<String?>(mActivity, false), IAudioRecordCallback {
    /**
     * Drives the playback countdown; every state except STATE_AUDITIONING cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from startRecord until a stop, success or failure path clears it; it decides whether
     * the action button starts or stops recording.
     */
    private var isRecording = false
    private var isPlaying = false
    private lateinit var audioRecorderHelper: AudioRecorder
    /**
     * Both limits are compared in milliseconds against the recorder's duration, but in whole
     * seconds against the chronometer.
     */
    private var maxDurationMillis = 10000L
    private var minDurationMillis = 5000L
    /**
     * Derived in setupViews by integer division: 60000 ms gives 60, while 59999 ms gives 59.
     */
    private var maxDurationSeconds = 0
    private var filePath: String? = ""
    private var recordDuration = 0L
    private var isPendingStart = false
    private var hintText: String = ""
    /**
     * Tolerance in pixels that isTouchOutside adds beyond the view's left and top edges.
     */
    private var touchSlop: Int = UiUtils.dpToPx(20)

    /**
     * Callbacks to the owner: the recording is starting, a clip is accepted (with its path and
     * duration), or the clip is discarded.
     */
    interface RecordListener {
        fun onRecordConfirmed(path: String?, durationMillis: Long)
        fun onRecordDiscard()
        fun onStart()
    }

    /**
     * Order matters: maxDurationSeconds must be computed before createRecorder, which passes it to
     * the recorder.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun setupViews(maxRecordDuration: Long) {
        maxDurationMillis = maxRecordDuration
        mBinding.ivAction.setOnClickListener { onRecordButtonClick(it) }
        mBinding.ivRetry.setOnClickListener { cancelRecord() }
        mBinding.ivSave.setOnClickListener { onSaveClick(it) }
        maxDurationSeconds = (maxDurationMillis / 1000).toInt()
        hintText = mActivity.getString(R.string.start_recording_hint)
        mBinding.tvStatus.text = hintText
        mBinding.tvDuration.text =
            mActivity.getString(R.string.txt_voice_record_duration)
        // Posted so that it runs after layout, when tvStatus has a measured height.
        mBinding.tvStatus.post { onHeightLayout() }
        mBinding.tvDuration.setOnChronometerTickListener {
            updateRestrictionTime(it)
        }
        createRecorder()
    }

    /**
     * Writes the measured pixel height into the status view's params, so later changes to its text
     * keep that height.
     */
    private fun onHeightLayout() {
        val layoutParams = mBinding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = mBinding.tvStatus.height
    }

    /**
     * Empties the stored clip, which makes hasRecording false, so the next button tap records
     * instead of playing.
     */
    fun reset() {
        filePath = ""
        recordDuration = 0L
    }

    /**
     * With a stored clip the button plays it; otherwise it goes to onRecordToggle, which either
     * starts or stops recording.
     */
    private fun onRecordButtonClick(view: View) {
        if (hasRecording()) {
            playAudio(filePath, object : AudioPlayerListener {
                override fun onPlayStart(audioFile: AudioFile?) {
                    applyStateOf(STATE_AUDITIONING)
                    startCountDown()
                }

                override fun onPlayStop(audioFile: AudioFile?) {
                    // Skips the paused state if a new recording began while the playback was still
                    // running.
                    if (!isRecording) applyStateOf(STATE_PAUSED)
                }

                override fun onProgress(audioFile: AudioFile?, progress: Long) {}
            })
            return
        }
        isPendingStart = true
        onRecordToggle()
    }

    /**
     * Called on each chronometer tick while it runs; for a base set 12 s ago, it shows
     * formatMinuteSecond(12000).
     */
    fun updateRestrictionTime(chronometer: Chronometer) {
        mBinding.tvStatus.text = mActivity.getString(R.string.txt_record_restriction)
        mBinding.tvDuration.visibility = View.VISIBLE
        mBinding.tvDuration.text = mActivity.getString(
            R.string.txt_recording,
            DateUtils.formatMinuteSecond(SystemClock.elapsedRealtime() - chronometer.base))
    }

    private fun createRecorder() {
        // Records AAC with the limit in whole seconds, and reports every event back to this class.
        audioRecorderHelper = AudioRecorder(mActivity, RecordType.AAC, maxDurationSeconds, this)
    }

    /**
     * Needs both a non-blank path and a positive duration; onRecordSuccess sets the two together.
     */
    private fun hasRecording() =
            !filePath.isNullOrBlank() && recordDuration > 0

    /**
     * Acts only while recording and only when the flag actually changes; it then stops without
     * completing.
     */
    private fun changePlayingState(playing: Boolean) {
        if (isRecording && isPlaying != playing) {
            isPlaying = playing
            stopRecording(isComplete = false)
        }
    }

    /**
     * Does nothing if the activity is gone. With a 5000 ms minimum, a manual stop at 7 s elapsed
     * calls completeRecord(false), while a stop at 3 s shows the toast, resets to idle and calls
     * completeRecord(true).
     */
    private fun stopRecording(isComplete: Boolean) {
        if (!SystemUtils.isContextAlive(mActivity)) return
        clearKeepScreenOn()
        if (isComplete || !isBelowMinDuration()) {
            audioRecorderHelper.completeRecord(isComplete)
            isPlaying = isComplete
            isRecording = false
            return
        }
        showMinTimeToast()
        applyStateOf(STATE_IDLE)
        audioRecorderHelper.completeRecord(true)
        isPlaying = true
        isRecording = false
    }

    /**
     * Truncates to whole seconds, so at 4.9 s it compares 4 < 5 and reports the recording as too
     * short.
     */
    private fun isBelowMinDuration() = getElapsedSeconds(mBinding.tvDuration) < (minDurationMillis / 1000).toInt()

    /**
     * Clears any earlier clip before recording, and sets the flags last, after the recorder and
     * timer have started.
     */
    private fun startRecord() {
        if (!SystemUtils.isContextAlive(mActivity)) return
        reset()
        applyStateOf(STATE_RECORDING)
        keepScreenOn()
        recordListener.onStart()
        audioRecorderHelper.startRecord()
        startTimerDisplay()
        isPlaying = false
        isRecording = true
    }

    private fun startTimerDisplay() {
        // Sets the base to now, so both the display and getElapsedSeconds count from zero.
        mBinding.tvDuration.base = SystemClock.elapsedRealtime()
        mBinding.tvDuration.start()
    }

    /**
     * Integer division truncates: 7450 ms elapsed gives 7.
     */
    fun getElapsedSeconds(chronometer: Chronometer): Int {
        val elapsed = SystemClock.elapsedRealtime() - chronometer.base
        return (elapsed / 1000).toInt()
    }

    /**
     * Clears isPlaying first. When idle, it checks permissions and the retry gate; when recording,
     * it stops without completing.
     */
    private fun onRecordToggle() {
        isPlaying = false
        if (!isRecording) {
            try {
                if (!PermissionUtils.hasRecordAudioPermission(mActivity) ||
                    !PermissionUtils.hasWriteStoragePermission(mActivity)) {
                    // The callback is empty, so granting permission starts nothing, and the user
                    // has to tap again.
                    PermissionUtils.requestPermissions(
                        mActivity as FragmentActivity,
                        null,
                        object : PermissionCallback() {},
                        *PermissionUtils.getRecordPermissions()
                    )
                    return
                }
                // If shouldRetry is false, no recording starts; the dialog only informs, and both
                // of its buttons just dismiss it.
                LantaRenManager.instance.shouldRetry().let {
                    if (it) {
                        startRecord()
                        return
                    }
                    val dialog = CommonDialog(mActivity)
                    dialog.titleStyle.text = mActivity.getString(R.string.hint)
                    dialog.messageStyle.apply {
                        text = mActivity.getString(R.string.re_recording_hint)
                        center = true
                    }
                    // Hides the negative button, leaving a single confirm action.
                    dialog.showNegative = false
                    dialog.listener = object : DefaultConfirmDialogCallback() {
                        override fun onCancelClick() {
                            dialog.dismiss()
                        }

                        override fun onConfirmClick() {
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else
            stopRecording(isComplete = false)
    }

    fun startIconAnimation(view: LottieAnimationView) {
        // Loads the recording animation from a URL held in SingAnimationHolder.
        LottieHelper.loadOnlineLottie(view, SingAnimationHolder.SingAnimationUrls.trendVoiceRecord)
    }

    /**
     * Set both in startRecord and in onRecordStart; setting the flag twice changes nothing.
     */
    private fun keepScreenOn() {
        try {
            mActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays the current clip through the base controller using an AudioFile built on the live
     * fields.
     */
    override fun sendVoice(
        maxAudioLength: Long,
        entranceType: String?,
        listener: AudioPlayerListener?,
        entranceTag: Int
    ) {
        this.playAudioFile(object : AudioFile {
            override fun isSameFile(otherFile: AudioFile?): Boolean {
                // Elvis binds tighter than ==, so a null path compares as "" against filePath.
                return otherFile?.getPath() ?: "" == filePath
            }

            override fun getDuration() = recordDuration

            override fun getPath(): String? {
                return filePath
            }
        }, listener, entranceTag, true, maxAudioLength)
    }

    /**
     * Reports whatever is stored, including an empty path and 0 when no clip exists; the save
     * button is visible only in the audition-ready, auditioning and paused states.
     */
    private fun onSaveClick(view: View) {
        stopAudio()
        recordListener.onRecordConfirmed(filePath, recordDuration)
    }

    /**
     * Values that match no state constant change nothing.
     */
    fun applyStateOf(targetState: Int) {
        when (targetState) {
            STATE_IDLE -> {
                // Stops the chronometer so its tick listener no longer rewrites the labels.
                mBinding.tvDuration.stop()
                mBinding.ivAction.setImageResource(R.drawable.icon_make_audio_record)
                mBinding.tvStatus.setText(hintText)
                mBinding.groupRetryAndSave.visibility = View.GONE
                mBinding.tvDuration.text = mActivity.getString(R.string.txt_voice_record_duration)
                mBinding.ivDuration.visibility = View.GONE
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                countDownTimer?.cancel()
            }

            STATE_AUDITION_READY -> {
                mBinding.tvDuration.stop()
                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvStatus.text = mActivity.getString(R.string.audition_hint)
                mBinding.ivAction.setImageResource(R.drawable.icon_make_audio_record_play)
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                countDownTimer?.cancel()
            }

            STATE_RECORDING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_make_audio_recording)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_record_restriction)
                mBinding.groupRetryAndSave.visibility = View.GONE
                mBinding.ivIconVoiceRecordLeft.visibility = View.VISIBLE
                startIconAnimation(mBinding.ivIconVoiceRecordLeft)
                mBinding.ivIconVoiceRecordRight.visibility = View.VISIBLE
                startIconAnimation(mBinding.ivIconVoiceRecordRight)
                mBinding.ivDuration.visibility = View.GONE
                countDownTimer?.cancel()
            }

            // Leaves countDownTimer running, because this state is entered right before
            // startCountDown.
            STATE_AUDITIONING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_make_audio_record_pause)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_audition_ing)
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                mBinding.ivDuration.visibility = View.VISIBLE
            }

            STATE_PAUSED -> {
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivAction.setImageResource(R.drawable.icon_make_audio_record_play)
                mBinding.tvStatus.text = mActivity.getString(R.string.audition_hint)
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                mBinding.ivDuration.visibility = View.VISIBLE
                countDownTimer?.cancel()
            }
        }
    }

    /**
     * Counts down from the clip length in 1 s steps: for 8000 ms it shows about 8, 7 and so on
     * down to 1, and onFinish restores the full 8000 ms label.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(recordDuration, 1000) {
            override fun onFinish() {
                mBinding.tvDuration.text = DateUtils.formatMinuteSecond(recordDuration)
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvDuration.text = DateUtils.formatMinuteSecond(millisUntilFinished)
            }

        }
        countDownTimer?.start()
    }

    private fun clearKeepScreenOn() {
        try {
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by the fail and cancel callbacks; STATE_IDLE also stops the chronometer.
     */
    fun onRecordFailed() {
        isRecording = false
        clearKeepScreenOn()
        applyStateOf(STATE_IDLE)
    }

    override fun getAudioData(): String? {
        return filePath
    }

    /**
     * With the view's x at 100 px and a slop of 60 px, rawX below 40 counts as outside; the right
     * edge has no slop and the bottom edge is not checked.
     */
    private fun isTouchOutside(v: View, event: MotionEvent): Boolean {
        val viewLocation = IntArray(2)
        v.getLocationOnScreen(viewLocation)
        return ((event.rawX < viewLocation[0]
                - touchSlop
                || event.rawX > viewLocation[0] + v.width)
                || event.rawY < viewLocation[1]
                - touchSlop
                )
    }

    /**
     * Bound to the retry button; it discards the clip and playback but leaves isRecording
     * untouched.
     */
    fun cancelRecord() {
        stopAudio()
        reset()
        applyStateOf(STATE_IDLE)
    }

    /**
     * Stops the side animations, completes any recording, and halts playback and the countdown.
     */
    fun onRecordStop() {
        mBinding.ivIconVoiceRecordLeft.cancelAnimation()
        mBinding.ivIconVoiceRecordRight.cancelAnimation()
        stopRecording(isComplete = true)
        stopAudio()
        countDownTimer?.cancel()
    }


    override fun onRecordReady() {

    }
 override fun onRecordReachedMaxTime(maxTime: Int) {
        // Hands the limit event back to the recorder, which ends the recording with the completion
        // flag set to true.
        audioRecorderHelper.handleEndRecord(true, maxTime)
    }


    @SuppressLint("SetTextI18n")
    override fun onRecordSuccess(file: File?, duration: Long, recordType: RecordType?) {
        try {
            clearKeepScreenOn()
            // Millisecond check: 4800 < 5000 returns to idle without storing the clip.
            if (duration < minDurationMillis) {
                showMinTimeToast()
                applyStateOf(STATE_IDLE)
                return
            }
            isRecording = false
            mBinding.tvDuration.text = DateUtils.formatMinuteSecond(duration)
            // The state is applied before filePath and recordDuration are set, both of which are
            // assigned only on this path.
            applyStateOf(STATE_AUDITION_READY)
            isPendingStart = false
            filePath = file?.absolutePath ?: ""
            recordDuration = duration
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A failure and a cancel get the same reset.
     */
    override fun onRecordFail() {
        onRecordFailed()
    }

    override fun onRecordCancel() {
        onRecordFailed()
    }

    private fun showMinTimeToast() {
        // The minimum is shown in whole seconds; 5000 ms appears as 5.
        UiUtils.showToast(mActivity.getString(R.string.txt_min_record_time, (minDurationMillis / 1000).toInt()))
    }

    override fun onRecordStart(file: File?, recordType: RecordType?) {
        keepScreenOn()
    }

    /**
     * Distinct state codes consumed only by applyStateOf.
     */
    companion object {
        const val STATE_IDLE = 257
        const val STATE_AUDITION_READY = 258
        const val STATE_RECORDING = 259
        const val STATE_AUDITIONING = 260
        const val STATE_PAUSED = 261

    }
}
