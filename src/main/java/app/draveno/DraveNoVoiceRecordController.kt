/*
 * Drives a single voice clip for a post. Taps on the voice layout, the record icon or the duration
 * text go through checkPermissionsAndRecord. That method either finishes an ongoing recording or,
 * after permission and seat checks, calls startRecord to begin an AAC capture through the NetEase
 * AudioRecorder. The recorder reports back through the IAudioRecordCallback overrides, and
 * onRecordSuccess stores the path and duration that hasRecordedFile and playback depend on. Every
 * visual change goes through applyState, which rebuilds constraints, icons and wave animations and
 * then records currentState. initViews must run first, because it creates the recorder used by
 * startRecord, finishRecording and release.
 */
package app.draveno

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieDrawable
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import app.util.PermissionUtils
import app.util.SystemUtils
import app.callback.PermissionCallback
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import analytics2.AnalyticsReporter
import app.datetime.DateUtils
import app.ui.binding.DraveNoPostBinding
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.audio.BaseAudioRecordController.AudioPlayerListener
import java.io.File

/**
 * 树洞语音录制控制器，负责录音、播放及界面状态切换。
 */
class DraveNoVoiceRecordController(
	val mActivity: Activity,
	val mBinding: DraveNoPostBinding,
	private val recordListener: RecordListener
) : BaseAudioRecordController<String>(mActivity, false), IAudioRecordCallback {

	/**
	 * 录音流程回调。
	 */
	interface RecordListener {
		/**
		 * Called from startRecord before the recorder is started.
		 */
		fun onStart()
		/**
		 * Called only from onRecordSuccess, after the clip has passed the minimum length check and
		 * its path and duration are stored.
		 */
		fun onRecordComplete(filePath: String?, duration: Long)
		fun onRecordAborted()
	}

	/**
	 * applyState lays out IDLE and RECORDING separately and gives the other three states one
	 * shared layout; only PLAYING also resets the duration text.
	 */
	companion object {
		const val STATE_IDLE = 0x101
		const val STATE_PLAY_READY = 0x102
		const val STATE_RECORDING = 0x103
		const val STATE_RECORD_FINISHED = 0x104
		const val STATE_PLAYING = 0x105
	}

	/**
	 * Assigned in initAudioRecorder, so calling startRecord, finishRecording or release before
	 * initViews throws UninitializedPropertyAccessException.
	 */
	private lateinit var audioRecorderHelper: AudioRecorder
	/**
	 * With this default, initViews sets maxDurationSec to 180_000 / 1000 = 180.
	 */
	private var maxRecordMillis: Long = 180_000L
	/**
	 * Checked twice: in milliseconds against the recorder's reported duration, and as whole
	 * seconds (5) against the chronometer in isTooShort.
	 */
	private var minRecordMillis: Long = 5_000L
	private var maxDurationSec: Int = 0
	/**
	 * Extra margin allowed beyond the left and top edges of a button in isTouchOutside.
	 */
	private val touchSlopPx: Int = UiUtils.dp2px(20)

	/**
	 * An empty or blank path, or a zero duration, means there is no usable clip; startRecord and
	 * resetRecordState set both back to that state.
	 */
	var recordFilePath: String? = ""
	var recordDuration: Long = 0L
	/**
	 * isRecording tracks the recorder session, while currentState only tracks what applyState last
	 * drew, so the two can differ.
	 */
	private var isCancelled: Boolean = false
	private var isRecording: Boolean = false
	private var shouldStartAfterPermission: Boolean = false
	private var currentState: Int = STATE_IDLE
	/**
	 * Non-null only after a playback completes; every applyState branch cancels it.
	 */
	private var countDownTimer: CountDownTimer? = null

	/**
	 * 初始化视图、交互和停止/播放按钮的行为。
	 */
	@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
	fun initViews() {
		// Both wave animations loop until applyState cancels them outside the recording state.
		mBinding.leftWaveAnim.repeatCount = LottieDrawable.INFINITE
		mBinding.leftWaveAnim.setAnimation("lottie_tree_hole_voice_wave.json")
		mBinding.rightWaveAnim.repeatCount = LottieDrawable.INFINITE
		mBinding.rightWaveAnim.setAnimation("lottie_tree_hole_voice_wave.json")
		mBinding.voiceLayout.setOnClickListener { handleStartClick(it) }
		mBinding.durationChronometer.setOnClickListener { handlePlayClick(it) }
		mBinding.recordIcon.setOnClickListener {
			handleRecordClick(it)
		}
		// Must be computed before initAudioRecorder, which passes this value to the recorder as
		// its limit in seconds.
		maxDurationSec = (maxRecordMillis / 1000).toInt()
		mBinding.durationChronometer.text = "00:00"
		// On each tick the text is rebuilt from the chronometer base instead of using the default
		// chronometer format.
		mBinding.durationChronometer.setOnChronometerTickListener {
			updateTimerText(it)
		}
		initAudioRecorder()
	}

	/**
	 * 当前是否处于录音状态。
	 */
	fun isRecordingState(): Boolean = currentState == STATE_RECORDING

	/**
	 * 主动取消录制并停止播放。
	 */
	fun cancelRecording() {
		// finishRecording(true) tells the recorder to cancel, so no clip is kept even if the
		// recording was long enough.
		finishRecording(true)
		stopPlay()
	}

	/**
	 * 手动触发一次录音。
	 */
	fun startRecordingManually() {
		// The same entry point the click handlers use, so calling this while recording ends the
		// recording instead of starting one.
		shouldStartAfterPermission = true
		checkPermissionsAndRecord()
	}

	/**
	 * 释放录音资源。
	 */
	fun release() {
		// The pending countdown is cancelled first so it cannot write to the binding after the
		// recorder is destroyed.
		countDownTimer?.cancel()
		audioRecorderHelper.completeRecord(true)
		audioRecorderHelper.destroyAudioRecorder()
	}

	override fun getAudioPath(): String? = recordFilePath

	/**
	 * 重置当前录音并清空文件/时长信息。
	 */
	fun reset() {
		stopPlay()
		resetRecordState()
		applyState(STATE_IDLE)
	}

	/**
	 * 播放已有录音。
	 */
	override fun playAudio(startPlayPosition: Long, op: String?, callback: AudioPlayerListener?, playSpeed: Int) {
		// Wraps the stored path and duration in an AudioFile. isSameFile treats a null other path
		// as an empty string, so it matches while recordFilePath is still "".
		play(
			object : AudioFile {
				override fun getPath(): String? = recordFilePath

				override fun isSameFile(other: AudioFile?): Boolean {
					return (other?.getPath() ?: "") == recordFilePath
				}

				override fun getDuration(): Long = recordDuration
			},
			callback,
			playSpeed,
			true,
			startPlayPosition
		)
	}


	override fun onRecordReady() {
		// 预留录音准备回调，目前无需处理
	}

	/**
	 * Keeps the screen on from the recorder's own start signal as well as from startRecord.
	 */
	override fun onRecordStart(audioFile: File?, audioType: RecordType?) {
		setKeepScreenOn()
	}

	override fun onRecordSuccess(audioFile: File?, duration: Long, type: RecordType?) {
		try {
			clearKeepScreenOn()
			// 录音时长小于最小录音时长时提示并重置
			if (duration < minRecordMillis) {
				showRecordTooShortToast()
				applyState(STATE_IDLE)
				return
			}
			// The state is switched to PLAY_READY before the path and duration are set; the
			// listener receives the values stored just before it is called.
			isRecording = false
			mBinding.durationChronometer.text = DateUtils.formatMinuteSecond(duration)
			applyState(STATE_PLAY_READY)
			shouldStartAfterPermission = false
			recordFilePath = audioFile?.absolutePath ?: ""
			recordDuration = duration
			recordListener.onRecordComplete(recordFilePath, recordDuration)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onRecordFail() {
		onRecordAborted()
	}

	override fun onRecordCancel() {
		onRecordAborted()
	}

	/**
	 * The recorder has hit maxDurationSec; handleEndRecord(true, maxTime) asks it to end the
	 * recording with the time reached.
	 */
	override fun onRecordReachedMaxTime(maxTime: Int) {
		UiUtils.showToast(R.string.tree_hole_record_max_tip)
		audioRecorderHelper.handleEndRecord(true, maxTime)
	}

	/**
	 * 录音布局点击：没有录音时开始录音；正在播放时再次交给播放器处理。
	 *
	 * @param view 被点击的视图
	 */
	private fun handleStartClick(view: View) {
		// Taps are ignored while the loading view is shown.
		if (mBinding.loadingView.visibility == View.VISIBLE) {
			return
		}
		if (hasRecordedFile()) {
			// Playback from this view only starts in STATE_RECORD_FINISHED. Right after recording
			// the state is PLAY_READY, so the first play has to come from the icon or the duration
			// text.
			if (currentState == STATE_RECORD_FINISHED) {
				playRecord(recordFilePath, object : AudioPlayerListener {
					override fun onStart(audioFile: AudioFile?) {
						// Checked again when playback starts, so a recording begun in the meantime
						// keeps its layout.
						if (!isRecording) {
							applyState(STATE_PLAYING)
						}
					}

					override fun onProgress(audioFile: AudioFile?, currentPosition: Long) {
					}

					// After playback the text counts down from recordDuration through
					// startCountDownTimer.
					override fun onComplete(audioFile: AudioFile?) {
						applyState(STATE_RECORD_FINISHED)
						startCountDownTimer()
					}
				})
			}
		} else {
			// 点击后开始录制
			if (!isRecording) {
				AnalyticsReporter.reportClick(mActivity, -1043, 35)
			}
			// checkPermissionsAndRecord also ends an active recording, so the same tap both starts
			// and stops.
			shouldStartAfterPermission = true
			checkPermissionsAndRecord()
		}
	}

	/**
	 * 时长文字点击：已有录音则播放，录制中则结束录制。
	 *
	 * @param view 被点击的视图
	 */
	private fun handlePlayClick(view: View) {

		// Unlike the other handlers, this one does not check the loading view.
		if (hasRecordedFile()) {
			playRecord(recordFilePath, object : AudioPlayerListener {
				override fun onStart(audioFile: AudioFile?) {
					if (!isRecording) {
						applyState(STATE_PLAYING)
					}
				}

				override fun onProgress(audioFile: AudioFile?, currentPosition: Long) {
				}

				override fun onComplete(audioFile: AudioFile?) {
					applyState(STATE_RECORD_FINISHED)
					startCountDownTimer()
				}
			})
		} else {
			// Without a clip, a tap here only acts during a recording, which it then ends.
			if(isRecording) {
				// 录制中点击则结束录制
				shouldStartAfterPermission = true
				checkPermissionsAndRecord()
			}
		}
	}

	/**
	 * Behaves like handleStartClick, except that an existing clip plays in any state, not only
	 * STATE_RECORD_FINISHED.
	 */
	private fun handleRecordClick(view: View) {
		if (mBinding.loadingView.visibility == View.VISIBLE) {
			return
		}
		if (hasRecordedFile()) {
				playRecord(recordFilePath, object : AudioPlayerListener {
					override fun onStart(audioFile: AudioFile?) {
						if (!isRecording) {
							applyState(STATE_PLAYING)
						}
					}

					override fun onProgress(audioFile: AudioFile?, currentPosition: Long) {
					}

					override fun onComplete(audioFile: AudioFile?) {
						applyState(STATE_RECORD_FINISHED)
						startCountDownTimer()
					}
				})
		} else {
			// 点击后开始录制
			if (!isRecording) {
				AnalyticsReporter.reportClick(mActivity, -1043, 35)
			}
			shouldStartAfterPermission = true
			checkPermissionsAndRecord()
		}
	}

	/**
	 * 更新计时器显示字符串。
	 *
	 * @param chronometer 正在显示时间的 Chronometer
	 */
	private fun updateTimerText(chronometer: Chronometer) {
		mBinding.durationChronometer.visibility = View.VISIBLE
		// Example: if the base was set 65_000 ms ago, the text becomes
		// DateUtils.formatMinuteSecond(65_000).
		val elapsed = SystemClock.elapsedRealtime() - chronometer.base
		mBinding.durationChronometer.text = DateUtils.formatMinuteSecond(elapsed)
	}

	/**
	 * 录制中取消状态发生变化时结束录制。
	 *
	 * @param cancel 是否取消录音
	 */
	private fun updateCancelState(cancel: Boolean) {
		// Acts only during a recording and only when the cancel flag changes, so repeated
		// identical calls do nothing.
		if (isRecording && isCancelled != cancel) {
			isCancelled = cancel
			finishRecording(false)
		}
	}

	/**
	 * 创建录音器。
	 */
	private fun initAudioRecorder() {
		// The recorder records AAC, stops at maxDurationSec seconds, and reports to this
		// controller through IAudioRecordCallback.
		audioRecorderHelper = AudioRecorder(mActivity, RecordType.AAC, maxDurationSec, this)
	}

	/**
	 * 判断当前时长是否小于最小录制时间。
	 */
	private fun isTooShort(): Boolean {
		val seconds = getElapsedSeconds(mBinding.durationChronometer)
		// Integer division truncates: 4_900 ms elapsed gives 4 seconds, which is below 5, so the
		// recording counts as too short.
		return seconds < (minRecordMillis / 1000).toInt()
	}

	/**
	 * 检测触摸点是否在按钮范围外。
	 *
	 * @param view 当前按钮视图
	 * @param event 手势事件
	 */
	private fun isTouchOutside(view: View, event: MotionEvent): Boolean {
		val location = IntArray(2)
		view.getLocationOnScreen(location)
		// Only the left, right and top edges are tested. The left and top edges are widened by
		// touchSlopPx, and a touch below the view never counts as outside.
		return event.rawX < location[0] - touchSlopPx ||
				event.rawX > location[0] + view.width ||
				event.rawY < location[1] - touchSlopPx
	}

	/**
	 * 是否已经存在录制完成的音频文件。
	 */
	private fun hasRecordedFile(): Boolean {
		return !recordFilePath.isNullOrBlank() && recordDuration > 0L
	}

	/**
	 * 根据是否取消等条件来收尾录音。
	 *
	 * @param forceCancel 是否强制取消录音
	 */
	private fun finishRecording(forceCancel: Boolean) {
		// Returns without touching the recorder or the flags if the activity is no longer alive.
		if (!SystemUtils.isContextAlive(mActivity)) {
			return
		}
		clearKeepScreenOn()
		// A short recording is always completed as cancelled, even when the caller did not force a
		// cancel, so onRecordSuccess is not reached for it.
		if (!forceCancel && isTooShort()) {
			showRecordTooShortToast()
			applyState(STATE_IDLE)
			audioRecorderHelper.completeRecord(true)
			isCancelled = true
			isRecording = false
		} else {
			// With forceCancel false, the finished clip reaches onRecordSuccess; with true, the
			// recorder is told to discard it.
			audioRecorderHelper.completeRecord(forceCancel)
			isCancelled = forceCancel
			isRecording = false
		}
	}

	/**
	 * 录音被取消或失败后恢复 UI 与状态。
	 */
	private fun onRecordAborted() {
		// Shared by failure and cancel: the keep-screen-on flag is cleared and the UI returns to
		// idle, while recordFilePath and recordDuration are left as they were.
		clearKeepScreenOn()
		applyState(STATE_IDLE)
	}

	/**
	 * 启动录音、录制动画与计时器。
	 */
	private fun startRecord() {
		if (!SystemUtils.isContextAlive(mActivity)) {
			return
		}
		// Clearing the previous clip first keeps hasRecordedFile false during the new recording,
		// so taps route to stopping rather than playing.
		recordFilePath = ""
		recordDuration = 0L
		applyState(STATE_RECORDING)
		setKeepScreenOn()
		recordListener.onStart()
		audioRecorderHelper.startRecord()
		// The chronometer base set here is what isTooShort and updateTimerText measure against.
		startChronometer()
		isCancelled = false
		// Set only after the recorder has been started, so an exception before this point leaves
		// isRecording false.
		isRecording = true
	}

	/**
	 * 重置录音相关字段。
	 */
	private fun resetRecordState() {
		recordFilePath = ""
		recordDuration = 0L
	}

	/**
	 * 启动计时器。
	 */
	private fun startChronometer() {
		// elapsedRealtime is used because it keeps counting through deep sleep and is not affected
		// by wall-clock changes.
		mBinding.durationChronometer.base = SystemClock.elapsedRealtime()
		mBinding.durationChronometer.start()
	}

	/**
	 * 获取当前已经录制的秒数，适用于判断是否小于最小时长。
	 */
	private fun getElapsedSeconds(chronometer: Chronometer): Int {
		val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
		return (elapsedMillis / 1000).toInt()
	}

	/**
	 * 检查权限后开始录音；录制中则结束录音。
	 */
	private fun checkPermissionsAndRecord() {
		// An active recording is finished with the too-short check applied, not cancelled.
		isCancelled = false
		if (isRecording) {
			finishRecording(false)
			return
		}
		try {
			if (!PermissionUtils.hasRecordAudioPermission(mActivity) ||
				!PermissionUtils.hasWriteStoragePermission(mActivity)
			) {
				// When either permission is missing, a request is made and this call returns
				// without starting the recording.
				PermissionUtils.requestPermissions(
					mActivity as FragmentActivity,
					null,
					object : PermissionCallback() {},
					*PermissionUtils.getRecordPermissions()
				)
				return
			}
			//VR模式下录音提示下麦
			if (LantaRenManager.getInstance().shouldRetry()) {
				startRecord()
				return
			}
			//在麦位上，提示下麦
			val dialog = CommonDialog(mActivity)
			dialog.titleStyle.text = mActivity.getString(R.string.txt_prompt)
			dialog.messageStyle.text = mActivity.getString(R.string.wish_house_record_on_seat_tip)
			dialog.messageStyle.center = true
			dialog.negativeText = mActivity.getString(R.string.cancel_record_temporarily)
			dialog.positiveText = mActivity.getString(R.string.confirm_record)
			dialog.listener = object : ConfirmDialogListener() {
				override fun onCancelClick() {
					dialog.dismiss()
				}

				override fun onConfirmClick() {
					dialog.dismiss()
					// Recording starts only if downSeat reports success; on failure only a toast
					// is shown.
					LantaRenManager.getInstance().downSeat { success: Boolean ->
						if (!success) {
							UiUtils.showToast(R.string.txt_down_seat_fail)
						} else {
							startRecord()
						}
					}
				}
			}
			dialog.show()
		}catch (e:Exception){e.printStackTrace()}
	}

	/**
	 * 提醒录音时长不足。
	 */
	private fun showRecordTooShortToast() {
		// With the default minimum, the argument passed to the string is "5s".
		UiUtils.showToast(
			mActivity.getString(
				R.string.record_too_short,
				"${(minRecordMillis / 1000).toInt()}s"
			)
		)
	}

	/**
	 * 统一设置 UI 上的圆形按钮、波形及时长文案。
	 */
	private fun applyState(state: Int) {
		when (state) {
			STATE_IDLE -> {
				mBinding.statusText.visibility = View.VISIBLE
				mBinding.durationChronometer.stop()
				mBinding.recordIcon.setImageResource(R.drawable.ic_tree_hole_record)
				// The icon is centred between the parent start and the status text, and the
				// duration text sits between the two wave layouts.
				ConstraintSet().apply {
					clone(mBinding.voiceLayout)
					clear(mBinding.recordIcon.id, ConstraintSet.START)
					clear(mBinding.recordIcon.id, ConstraintSet.END)
					connect(mBinding.recordIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
					connect(mBinding.recordIcon.id, ConstraintSet.END, mBinding.statusText.id, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.END)
					connect(mBinding.durationChronometer.id, ConstraintSet.START, mBinding.leftWaveLayout.id, ConstraintSet.END)
					connect(mBinding.durationChronometer.id, ConstraintSet.END, mBinding.rightWaveLayout.id, ConstraintSet.START)
					applyTo(mBinding.voiceLayout)
				}
				(mBinding.recordIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
					marginStart = 0
				}.run {
					mBinding.recordIcon.layoutParams = this
				}
				mBinding.statusText.visibility = View.VISIBLE
				mBinding.durationChronometer.text = "00:00"
				mBinding.reRecordGroup.visibility = View.GONE
				mBinding.voiceWaveGroup.visibility = View.GONE
				mBinding.leftWaveAnim.cancelAnimation()
				mBinding.leftWaveAnim.visibility = View.GONE
				mBinding.rightWaveAnim.cancelAnimation()
				mBinding.rightWaveAnim.visibility = View.GONE
				countDownTimer?.cancel()
			}

			// The recording layout: stop icon and running wave animations.
			STATE_RECORDING -> {
				mBinding.statusText.visibility = View.GONE
				// The icon becomes a stop button, and its END constraint is left cleared so it
				// hangs from the parent start plus the margin.
				mBinding.recordIcon.setImageResource(R.drawable.ic_tree_hole_voice_stop)
				ConstraintSet().apply {
					clone(mBinding.voiceLayout)
					clear(mBinding.recordIcon.id, ConstraintSet.START)
					clear(mBinding.recordIcon.id, ConstraintSet.END)
					connect(mBinding.recordIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.END)
					connect(mBinding.durationChronometer.id, ConstraintSet.START, mBinding.leftWaveLayout.id, ConstraintSet.END)
					connect(mBinding.durationChronometer.id, ConstraintSet.END, mBinding.rightWaveLayout.id, ConstraintSet.START)
					applyTo(mBinding.voiceLayout)
				}
				(mBinding.recordIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
					marginStart = mActivity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_34_dp)
				}.run {
					mBinding.recordIcon.layoutParams = this
				}
				mBinding.reRecordGroup.visibility = View.GONE
				mBinding.voiceWaveGroup.visibility = View.VISIBLE
				mBinding.leftWaveIcon.visibility = View.GONE
				mBinding.rightWaveIcon.visibility = View.GONE
				mBinding.leftWaveAnim.visibility = View.VISIBLE
				mBinding.leftWaveAnim.playAnimation()
				mBinding.rightWaveAnim.visibility = View.VISIBLE
				mBinding.rightWaveAnim.playAnimation()
				// Cancels the playback countdown so it cannot overwrite the live timer text.
				countDownTimer?.cancel()
			}

			STATE_PLAY_READY, STATE_PLAYING, STATE_RECORD_FINISHED -> {
				mBinding.statusText.visibility = View.GONE
				mBinding.durationChronometer.stop()
				mBinding.recordIcon.setImageResource(R.drawable.ic_tree_hole_play)
				ConstraintSet().apply {
					clone(mBinding.voiceLayout)
					clear(mBinding.recordIcon.id, ConstraintSet.START)
					clear(mBinding.recordIcon.id, ConstraintSet.END)
					connect(mBinding.recordIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.START)
					clear(mBinding.durationChronometer.id, ConstraintSet.END)
					// The duration text is moved next to the play icon instead of between the wave
					// layouts.
					connect(mBinding.durationChronometer.id, ConstraintSet.START, mBinding.recordIcon.id, ConstraintSet.END)
					applyTo(mBinding.voiceLayout)
				}
				(mBinding.recordIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
					marginStart = mActivity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_34_dp)
				}.run {
					mBinding.recordIcon.layoutParams = this
				}

				mBinding.reRecordGroup.visibility = View.VISIBLE
				mBinding.voiceWaveGroup.visibility = View.VISIBLE
				mBinding.leftWaveIcon.visibility = View.GONE
				mBinding.rightWaveIcon.visibility = View.GONE
				mBinding.leftWaveAnim.visibility = View.GONE
				mBinding.rightWaveAnim.visibility = View.GONE
				mBinding.leftWaveAnim.cancelAnimation()
				mBinding.leftWaveAnim.visibility = View.GONE
				mBinding.rightWaveAnim.cancelAnimation()
				mBinding.rightWaveAnim.visibility = View.GONE
				countDownTimer?.cancel()
				// Only PLAYING resets the text to the full length; PLAY_READY keeps the text set
				// in onRecordSuccess, and RECORD_FINISHED is immediately followed by the
				// countdown.
				if(state==STATE_PLAYING) {
					if (recordDuration > 0) {
						mBinding.durationChronometer.text =
							DateUtils.formatMinuteSecond(recordDuration)
					} else {
						mBinding.durationChronometer.text = "00:00"
					}
				}
			}
		}
		// Set last, so isRecordingState reflects the new state only after the layout work is done.
		currentState = state
	}

	/**
	 * 启动倒计时.
	 */
	private fun startCountDownTimer() {
		countDownTimer?.cancel()
		// Example: with recordDuration 12_000, onTick shows about 12_000, 11_000 and so on down to
		// near zero, then onFinish shows the full 12_000 again.
		countDownTimer = object : CountDownTimer(recordDuration, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				mBinding.durationChronometer.text = DateUtils.formatMinuteSecond(millisUntilFinished)
			}

			override fun onFinish() {
				mBinding.durationChronometer.text = DateUtils.formatMinuteSecond(recordDuration)
			}
		}.start()
	}

	/**
	 * 录音期间保持屏幕常亮。
	 */
	private fun setKeepScreenOn() {
		try {
			// Passing the flag as both the value and the mask sets only FLAG_KEEP_SCREEN_ON and
			// leaves the other window flags unchanged.
			mActivity.window.setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * 录音完成/失败后恢复屏幕常亮状态。
	 */
	private fun clearKeepScreenOn() {
		try {
			// A value of 0 with the keep-screen-on mask clears only that flag.
			mActivity.window.setFlags(0, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
