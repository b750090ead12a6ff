package record

import android.app.Activity
import android.os.SystemClock
import app.datetime.DateUtils
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import databinding.RecordActivityBinding
import java.io.File

/**
 * Records the wish house record page's voice: a tap on the record button starts a take and the
 * next tap finishes it; the page's duration text counts the take and [AudioRecordListener] hears of
 * its start, its cancel and the finished file.
 */
class RecordController(
    private val activity: Activity,
    private val binding: RecordActivityBinding,
    private val listener: AudioRecordListener
) : IAudioRecordCallback {

    /** A take's start, its cancel (or failure) and its finished file with its length in ms. */
    interface AudioRecordListener {
        fun onCancel()
        fun onStart()
        fun onFinish(path: String?, duration: Long)
    }

    private var recorder: AudioRecorder? = null
    private var recording = false
    private var startedAt = 0L
    private val ticker = object : Runnable {
        override fun run() {
            binding.durationText.text = DateUtils.formatMinuteSecond(SystemClock.elapsedRealtime() - startedAt)
            binding.durationText.postDelayed(this, 1000L)
        }
    }

    /** Creates the recorder and lets the record button start and finish a take. */
    fun prepare() {
        // No file tells the wish house's longest take; one minute is used.
        recorder = AudioRecorder(activity, RecordType.AAC, MAX_SECONDS, this)
        binding.durationText.text = DateUtils.formatMinuteSecond(0L)
        binding.recordButton.setOnClickListener {
            if (recording) recorder?.completeRecord(false) else recorder?.startRecord()
        }
    }

    /** Drops the take in progress, if any, and shows a zero duration again. */
    fun resetRecord() {
        if (recording) recorder?.completeRecord(true)
        stopTicker()
        binding.durationText.text = DateUtils.formatMinuteSecond(0L)
    }

    /** Ends any take and frees the recorder. */
    fun release() {
        stopTicker()
        if (recording) recorder?.completeRecord(true)
        recorder?.destroyAudioRecorder()
        recorder = null
    }

    private fun stopTicker() {
        recording = false
        binding.durationText.removeCallbacks(ticker)
    }

    override fun onRecordReady() {}

    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        recording = true
        startedAt = SystemClock.elapsedRealtime()
        binding.durationText.post(ticker)
        listener.onStart()
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        stopTicker()
        binding.durationText.text = DateUtils.formatMinuteSecond(audioLength)
        listener.onFinish(audioFile?.absolutePath, audioLength)
    }

    override fun onRecordFail() {
        stopTicker()
        listener.onCancel()
    }

    override fun onRecordCancel() {
        stopTicker()
        listener.onCancel()
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        recorder?.handleEndRecord(true, maxTime)
    }

    companion object {
        private const val MAX_SECONDS = 60
    }
}
