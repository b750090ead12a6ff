/*
 * Drives hold-to-talk voice recording in a voice room's message panel. A touch listener on the
 * record action icon starts and stops a shared RecordManager, whose AuditionListener callbacks
 * update a chronometer, a status text, the icon and two Lottie wave views, and pass the uploaded
 * file to onSendAudio. Call setup or initRecorder before use so the recorder has its listener and
 * limits; enterKeyboardMode installs the touch listener. Room audio is switched with
 * LantaRenManager around each recording. The isRecording and isCancel flags are shared between
 * touch handling and the callbacks, and resetRecordingUi clears both.
 */
package lantaren.audio

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.anim.SingAnimationHolder
import app.check.AudioConflictChecker
import app.datetime.DateUtils
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.lottie.LottieHelper
import app.callback.PermissionCallback
import record.RecordManager
import app.record.listener.AuditionListener
import app.ui.binding.DialogLantaRenMessageBinding
import app.util.PermissionUtils
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView

/**
 * 语音房间音频输入控制器
 * 封装语音房间消息底部区域的语音录制和发送逻辑
 */
class LantaRenAudioInputController(
    private val fragment: Fragment,
    private val binding: DialogLantaRenMessageBinding,
    private val onSendAudio: (RecordFileBean) -> Unit
) {
    /**
     * Only hideKeyboardMode reads this flag, and it returns early while the flag is false.
     */
    private var isKeyboardMode = false
    /**
     * Set during ACTION_MOVE while the finger is past the threshold, and read on ACTION_UP to
     * choose a cancelled stop.
     */
    private var isCancel = false
    /**
     * True only between an accepted ACTION_DOWN and the next UP or CANCEL, so MOVE and UP are
     * ignored after a blocked or permission-denied press.
     */
    private var isRecording = false
    /**
     * Makes sure the touch listener is attached only once, however often enterKeyboardMode runs.
     */
    private var isTouchListenerSet = false
    private val recorderLazy: Lazy<RecordManager> = lazy { createRecorder() }

    private fun createRecorder(): RecordManager {
        // RecordManager is a shared object, so initialization runs on it directly, with the
        // application context or null if the fragment is detached.
        return RecordManager.apply { initialize(fragment.context?.applicationContext) }
    }

    /**
     * Every access goes through the lazy, so destroy() also creates and initializes the recorder
     * if it was never used.
     */
    private val recorder: RecordManager
        get() = recorderLazy.value

    private val recordListener = object : AuditionListener {
        override fun onUploadStart() {}
        override fun onRecordStart() {}

        override fun onRecordProgress(millis: Long) {
            // A progress of 0 marks the first tick: the chronometer restarts from now and the
            // recording look is shown. Later ticks, one every TICK_INTERVAL_MS, write the
            // formatted duration instead.
            if (millis == 0L) {
                hintTimer?.base = SystemClock.elapsedRealtime()
                hintTimer?.start()
                statusText?.setText(R.string.txt_voice_room_release_send_slide_cancel)
                statusText?.setTextColor(UiUtils.getColor(cn.dorlalin.rtc.R.color.color_999999))
                actionIcon?.setImageResource(R.drawable.icon_trend_audio_recording)
                resumeRoomAudio()
                showWaveAnimation()
            } else {
                hintTimer?.text = DateUtils.formatDuration(millis)
            }
        }

        override fun onUploadSuccess(beanFile: RecordFileBean) {
            // A result that arrives after the fragment has detached is dropped without sending,
            // and the recorder and UI are not reset.
            if (fragment.context == null) return
            val voiceEntity = beanFile
            onSendAudio(voiceEntity)
            UiUtils.showToast(fragment, R.string.toast_voice_room_record_upload_success)
            recorder.reset()
            resetRecordingUi()
        }

        // Leaves the status text and icon in their recording look; only an upload callback, an
        // error or a cancelled release resets them.
        override fun onRecordFinish(millis: Long) {
            suspendRoomAudio()
            hintTimer?.stop()
            hintTimer?.text = DateUtils.formatDuration(millis)
            hideWaveAnimation()
        }

        override fun onRecordError() {
            suspendRoomAudio()
            resetRecordingUi()
        }

        override fun onUploadFailed() {
            resetRecordingUi()
        }
    }

    /**
     * Clears the listener before releasing, so later recorder events have no listener to reach.
     */
    fun destroy() {
        suspendRoomAudio()
        recorder.listener = null
        recorder.release()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setup() {
        initRecorder()
    }

    fun initRecorder() {
        recorder.apply {
            progressInterval = TICK_INTERVAL_MS
            setMaxDuration(MAX_RECORD_MS)
            listener = recordListener
            autoPlay = false
            autoUpload = true
        }
        resetRecordingUi()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun enterKeyboardMode() {
        // If the action icon is not in the layout, the method returns before switching modes and
        // the flag stays false, so a later call tries again.
        if (!isTouchListenerSet) {
            val icon = actionIcon ?: return
            icon.setOnTouchListener { _, event -> processTouchEvent(event!!) }
            isTouchListenerSet = true
        }
        isKeyboardMode = true
        binding.audioInputIcon.setImageResource(R.drawable.ic_voice_room_keyboard)
        resetRecordingUi()
    }

    fun hideKeyboardMode() {
        if (!isKeyboardMode) return
        isKeyboardMode = false
        binding.audioInputIcon.setImageResource(R.drawable.ic_voice_room_send_audio)
    }

    /**
     * Returns both flags and every recording view to idle. It is called from initRecorder,
     * enterKeyboardMode, upload success and failure, record errors and cancelled releases.
     */
    internal fun resetRecordingUi() {
        isCancel = false
        isRecording = false
        hintTimer?.stop()
        hintTimer?.base = SystemClock.elapsedRealtime()
        hintTimer?.setText(R.string.txt_voice_room_record_hint)
        statusText?.setText(R.string.txt_voice_room_hold_talk)
        statusText?.setTextColor(UiUtils.getColor(cn.dorlalin.rtc.R.color.color_999999))
        actionIcon?.setImageResource(R.drawable.icon_trend_audio_record)
        hideWaveAnimation()
    }

    internal fun resumeRoomAudio() {
        LantaRenManager.getInstance().initAudioState()
    }

    internal fun suspendRoomAudio() {
        LantaRenManager.getInstance().releaseState()
    }

    internal fun showWaveAnimation() {
        // Both wave views must exist, otherwise neither is shown. Both play the same animation
        // URL.
        val left = waveLeft ?: return
        val right = waveRight ?: return
        left.visibility = View.VISIBLE
        right.visibility = View.VISIBLE
        val waveUrl = SingAnimationHolder.recordWaveUrl
        LottieHelper.loadLottie(left, waveUrl)
        LottieHelper.loadLottie(right, waveUrl)
    }

    internal fun hideWaveAnimation() {
        waveLeft?.cancelAnimation()
        waveRight?.cancelAnimation()
        waveLeft?.visibility = View.GONE
        waveRight?.visibility = View.GONE
    }

    internal fun updateCancelState(cancel: Boolean) {
        // Called only when the cancel state flips during ACTION_MOVE, so the views are not updated
        // on every move event.
        if (cancel) {
            statusText?.setText(R.string.txt_voice_room_release_cancel_send)
            statusText?.setTextColor(UiUtils.getColor(cn.dorlalin.rtc.R.color.color_ff4747))
            actionIcon?.setImageResource(R.drawable.icon_trend_audio_cancel)
        } else {
            statusText?.setText(R.string.txt_voice_room_release_send_slide_cancel)
            statusText?.setTextColor(UiUtils.getColor(cn.dorlalin.rtc.R.color.color_999999))
            actionIcon?.setImageResource(R.drawable.icon_trend_audio_recording)
        }
    }

    /**
     * Always returns true, so the icon consumes the whole gesture, including events that are
     * ignored.
     */
    internal fun processTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A blocked press consumes the event without recording and leaves isRecording
                // false.
                if (AudioConflictChecker.isBlocked(fragment.activity)) {
                    isRecording = false
                    return true
                }
                if (!checkRecordPermission()) {
                    isRecording = false
                    return true
                }
                isCancel = false
                isRecording = true
                actionIcon?.isPressed = true
                resumeRoomAudio()
                recorder.startRecord()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isRecording) return true
                // Sliding up beyond the threshold switches to the cancel state
                val cancel = event.y < -fragment.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_60_dp)
                if (cancel != isCancel) {
                    isCancel = cancel
                    updateCancelState(cancel)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (!isRecording) return true
                actionIcon?.isPressed = false
                // ACTION_CANCEL always throws the recording away, wherever the finger is.
                val cancel = isCancel || event.action == MotionEvent.ACTION_CANCEL
                recorder.stopRecord(cancel)
                suspendRoomAudio()
                isRecording = false
                // After a normal release the UI is reset later by the recorder and upload
                // callbacks, not here.
                if (cancel) {
                    resetRecordingUi()
                }
            }
        }
        return true
    }

    /**
     * Returns true only when both the record-audio and write-storage permissions are held.
     * Otherwise it starts an asynchronous request and returns false, so the press that asked for
     * permission never records and the user must press again.
     */
    private fun checkRecordPermission(): Boolean {
        val context = fragment.context ?: return false
        val activity = fragment.activity ?: return false
        if (PermissionUtils.hasRecordAudioPermission(context) && PermissionUtils.hasWriteStoragePermission(context)) {
            return true
        }

        val permissionCallback = object : PermissionCallback() {
            // On denial, shows a dialog with back and outside-touch cancelling turned off, and its
            // confirm button opens the app settings. On grant nothing is done.
            override fun onResult(isGranted: Boolean) {
                if (!isGranted) {
                    val context = fragment.context ?: return
                    val dialog = CommonDialog(context).apply {
                        cancelable = false
                        canceledOnTouchOutside = false
                        titleStyle.text = fragment.getString(R.string.hint_permission_audio)
                        titleStyle.textSize = 16
                        listener = object : ConfirmDialogListener() {
                            override fun onConfirmClick() {
                                dismiss()
                                val currentContext = fragment.context ?: return
                                PermissionUtils.openAppSettings(currentContext)
                            }
                        }
                    }
                    dialog.show()
                }
            }
        }

        PermissionUtils.requestPermissions(
            activity,
            null,
            permissionCallback,
            *PermissionUtils.getRecordPermissions()
        )
        return false
    }

    /**
     * These views are looked up by id on each access, so any of them can be null, and every use of
     * them is null-safe.
     */
    private val hintTimer: Chronometer?
        get() = binding.rootLayout.findViewById<Chronometer?>(R.id.tv_voice_record_hint)

    private val statusText: TextView?
        get() = binding.rootLayout.findViewById<TextView?>(R.id.tv_voice_record_status)

    private val actionIcon: ImageView?
        get() = binding.rootLayout.findViewById<ImageView?>(R.id.iv_voice_record_action)

    private val waveLeft: LottieAnimationView?
        get() = binding.rootLayout.findViewById<LottieAnimationView?>(R.id.iv_voice_record_wave_left)

    private val waveRight: LottieAnimationView?
        get() = binding.rootLayout.findViewById<LottieAnimationView?>(R.id.iv_voice_record_wave_right)

    private companion object {
        // Progress is reported once per second, and recordings are capped at 20 000 ms.
        private const val TICK_INTERVAL_MS = 1000L
        private const val MAX_RECORD_MS = 20 * 1000L
    }
}
