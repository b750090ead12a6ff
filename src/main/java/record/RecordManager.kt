/*
 * Records one voice clip at a time with AudioRecorder, then plays it back and uploads it,
 * reporting each stage to two optional listeners. toggleRecord drives the cycle: start recording,
 * finish it, play it back, and stop playback if allowed. RecordCallback, the playback callback and
 * RecordCountDownTimer update the shared fields that choose the next branch. A finished clip stays
 * in recordPath and durationMillis until prepare, retry or a newer accepted recording replaces it.
 * maxDuration and progressInterval are read when a recording starts, so changes to them apply from
 * the next recording.
 */
package record

import android.content.Context
import android.os.CountDownTimer
import app.audio.AudioFile
import audition.AuditionListener
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.upload.UploadListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import gv0.AnalyticsTracker
import gv0.AudioCallback
import java.io.File

object RecordManager {
    /**
     * All recording state lives in this one object, so every screen and nested callback shares one
     * recording at a time.
     */
    private var startTime: Long = 0
    /** 录音时长（毫秒），refreshDuration 后取最近一次录音的长度 */
    var recordDuration: Long = 0
        private set
    /**
     * Length in ms of the last accepted clip, used in playback reports and the uploaded bean;
     * recordDuration copies it only on success, reset or refreshDuration.
     */
    private var durationMillis: Long = 0
    private var countDownTimer: RecordCountDownTimer? = null

    /**
     * Empty means no accepted clip, which sends toggleRecord to startRecord and makes saveRecord
     * report failure.
     */
    private var recordPath: String = ""
    var auditionListener: AuditionListener? = null
    /** 按住录音、松手上传的回调（语音房的按住说话）：录音开始、进度、结束、出错与上传结果 */
    var listener: app.record.listener.AuditionListener? = null
    /**
     * Used for toasts, for uploads, and as the recorder's context when init has not supplied one.
     */
    private val context: Context by lazy { MainApplication.getAppContext() }

    /** 录音上限（毫秒），到时自动停止录音 */
    var maxDuration: Long = 60 * 1000L
    /** 录音下限（毫秒），更短的录音作废并复位；0 为不限 */
    var minDuration: Long = 0L
    /** 试听中再点一次是否停止试听；否则试听中的点击不处理 */
    var isNeedStopAudition = false
    /** 录音进度回调的间隔（毫秒） */
    var progressInterval: Long = 1000L
    /** 录完后是否自动试听 */
    var autoPlay = false
    /** 录完后是否自动上传，上传结果交给 listener */
    var autoUpload = false

    private var recordContext: Context? = null
    private var recorder: AudioRecorder? = null
    /**
     * True from startAudition until playback reports complete, stop or error, or until stopAll
     * ends it.
     */
    private var auditioning = false

    val instance: RecordManager
        get() = this

    fun init(context: Context?) {
        recordContext = context?.applicationContext
    }

    fun initialize(context: Context?) = init(context)

    /** 同 [maxDuration]：录音上限（毫秒） */
    @JvmName("applyMaxDuration")
    fun setMaxDuration(millis: Long) {
        // Same as assigning the property; the JvmName keeps this method apart from the property's
        // generated setter, whose JVM signature would clash.
        maxDuration = millis
    }

    /** 同 [minDuration]：录音下限（毫秒） */
    @JvmName("applyMinDuration")
    fun setMinDuration(millis: Long) {
        minDuration = millis
    }

    /** 上一次的录音已交出（或不要了），回到可以开始录音的状态 */
    fun reset() = prepare()

    /** 结束录音：[cancel] 为 true 时丢掉这次录音，否则录完交给录音回调 */
    fun stopRecord(cancel: Boolean) {
        // Does nothing when no recorder exists; the outcome arrives later through RecordCallback.
        recorder?.completeRecord(cancel)
    }

    /** 丢掉上一次的录音、计时和试听，回到可以开始录音的状态 */
    fun prepare() {
        // Unlike retry, this leaves the file on disk and sends no onRecordReset.
        stopAll()
        recordPath = ""
        durationMillis = 0
        recordDuration = 0
    }

    fun refreshDuration() {
        recordDuration = durationMillis
    }

    /** 点击录音按钮：未录时开始录音，录音中停止，录完后开始试听，试听中按 isNeedStopAudition 停止 */
    fun toggleRecord() {
        // An active recording is checked first, then playback, so a tap during playback never
        // restarts it; with isNeedStopAudition false such a tap does nothing.
        when {
            recorder?.isRecording == true -> recorder?.completeRecord(false)
            auditioning -> if (isNeedStopAudition) AnalyticsTracker.stop()
            recordPath.isNotEmpty() -> startAudition()
            else -> startRecord()
        }
    }

    /** 重录：删掉已录的文件并通知界面复位 */
    fun retry() {
        stopAll()
        if (recordPath.isNotEmpty()) {
            File(recordPath).delete()
        }
        recordPath = ""
        durationMillis = 0
        recordDuration = 0
        auditionListener?.onRecordReset()
    }

    /** 上传录音文件，结果经 UploadCallback 交给 auditionListener */
    fun saveRecord() {
        // Stops playback before uploading; the auditioning flag is left for the playback callback
        // to clear.
        if (auditioning) {
            AnalyticsTracker.stop()
        }
        if (recordPath.isEmpty() || !File(recordPath).exists()) {
            auditionListener?.onSaveEnabled()
            listener?.onUploadFailed()
            return
        }
        // The callback reads startTime and durationMillis when the result arrives, not when the
        // upload starts.
        HuaweiCloudUploader.uploadByPath(context, recordPath, UploadCallback())
    }

    /** 停下录音与试听，放开两个回调，回到默认的设置（进度间隔、不自动试听、不自动上传） */
    fun release() {
        // maxDuration and isNeedStopAudition keep their values.
        stopAll()
        auditionListener = null
        listener = null
        progressInterval = 1000L
        minDuration = 0L
        autoPlay = false
        autoUpload = false
    }

    private fun stopAll() {
        // Stops the timer, then cancels the recorder, then stops playback; each step does nothing
        // when that part is idle.
        countDownTimer?.cancel()
        countDownTimer = null
        recorder?.completeRecord(true)
        recorder = null
        if (auditioning) {
            auditioning = false
            AnalyticsTracker.stop()
        }
    }

    fun startRecord() {
        // The recorder takes whole seconds: 60000 ms gives 60, and 1500 ms truncates to 1.
        val audioRecorder = AudioRecorder(
                recordContext ?: context,
                RecordType.AAC,
                (maxDuration / 1000).toInt(),
                RecordCallback()
        )
        recorder = audioRecorder
        audioRecorder.startRecord()
    }

    private fun startAudition() {
        // Set before playback starts, so a tap while it is starting goes to the playback branch of
        // toggleRecord.
        auditioning = true
        AnalyticsTracker.play(recordPath, object : AudioCallback() {
            override fun onPlaying() {
                auditionListener?.onAuditionStarted()
            }

            override fun onComplete() {
                auditioning = false
                auditionListener?.onAuditionEnded()
            }

            // Stop and error report durationMillis, the full clip length, and not the position
            // reached.
            override fun onStop() {
                auditioning = false
                auditionListener?.onAuditionStopped(durationMillis)
            }

            override fun onError() {
                auditioning = false
                auditionListener?.onAuditionStopped(durationMillis)
            }
        })
    }

    /** 录音机的回调：开始时从 0 计时，录完记下文件和时长，失败或取消时复位 */
    private class RecordCallback : IAudioRecordCallback {
        override fun onRecordReady() {
        }

        override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
            startTime = System.currentTimeMillis()
            listener?.onRecordStart()
            // Both listeners start from zero before the timer runs.
            auditionListener?.onRecordTick(0)
            listener?.onRecordProgress(0)
            countDownTimer = RecordCountDownTimer(maxDuration).also { it.start() }
        }

        override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
            // Timer and recorder are cleared first, so toggleRecord treats the recording as over
            // whichever branch follows.
            countDownTimer?.cancel()
            countDownTimer = null
            recorder = null
            // With minDuration 3000, a 2500 ms clip is deleted and reported as a reset; the
            // default 0 accepts every clip. Any earlier recordPath stays unchanged.
            if (audioLength < minDuration) {
                audioFile?.delete()
                auditionListener?.onRecordReset()
                return
            }
            // A null file leaves recordPath empty, so the next toggle starts a new recording and
            // not playback.
            recordPath = audioFile?.path ?: ""
            durationMillis = audioLength
            recordDuration = audioLength
            auditionListener?.onAuditionStopped(audioLength)
            listener?.onRecordFinish(audioLength)
            // Upload starts before autoplay, so the playback stop in saveRecord comes before any
            // playback starts.
            if (autoUpload) {
                listener?.onUploadStart()
                saveRecord()
            }
            if (autoPlay) {
                startAudition()
            }
        }

        override fun onRecordFail() {
            listener?.onRecordError()
            onRecordCancel()
        }

        override fun onRecordCancel() {
            countDownTimer?.cancel()
            countDownTimer = null
            recorder = null
            auditionListener?.onRecordReset()
        }

        override fun onRecordReachedMaxTime(maxTime: Int) {
            recorder?.handleEndRecord(true, maxTime)
        }
    }

    class RecordAudioItem : AudioFile {
        /**
         * Reads the manager's live fields, so every instance describes the current clip and not
         * the one present when it was made.
         */
        override fun getDuration() = recordDuration

        override fun getPath() = recordPath

        override fun isSameAs(audioFile: AudioFile?): Boolean {
            // A null file compares as an empty path, so it matches when no clip exists.
            val audioPath = audioFile?.path ?: ""
            return audioPath == recordPath
        }
    }

    class UploadCallback : UploadListener {
        override fun onError(e: Exception?) {
            UiUtils.showToast(context.getString(R.string.server_error))
            auditionListener?.onSaveEnabled()
            listener?.onUploadFailed()
        }

        override fun onSuccess(result: UploadResult?) {
            // Only a result with non-blank clientUrl and contentMd5 counts; anything else gets the
            // same recovery as onError.
            if (result == null
                            || result.clientUrl.isNullOrBlank()
                            || result.contentMd5.isNullOrBlank()
            ) {
                UiUtils.showToast(context.getString(R.string.save_abnormal))
                auditionListener?.onSaveEnabled()
                listener?.onUploadFailed()
            } else {
                // Duration is sent in whole seconds, truncated: 12800 ms becomes 12.
                val bean = RecordFileBean(
                        result.clientUrl,
                        result.contentMd5,
                        startTime,
                        (durationMillis / 1000).toInt().toLong()
                )
                auditionListener?.onRecordFileReady(bean)
                listener?.onUploadSuccess(bean)
            }
        }
    }

    /**
     * Ticks every progressInterval ms (1000 unless set) and passes the milliseconds recorded so far
     * to the listeners.
     */
    class RecordCountDownTimer(private val millisInFuture: Long) :
            CountDownTimer(millisInFuture, progressInterval) {
        /**
         * Only cancels the timer; ending the recording at the limit is left to
         * onRecordReachedMaxTime.
         */
        override fun onFinish() {
            countDownTimer?.cancel()
        }

        /**
         * Elapsed time is total minus remaining: with 60000 ms total and 58000 left, both
         * listeners get 2000.
         */
        override fun onTick(millisUntilFinished: Long) {
            auditionListener?.onRecordTick(millisInFuture - millisUntilFinished)
            listener?.onRecordProgress(millisInFuture - millisUntilFinished)
        }
    }
}
