package ea

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import recorder.RecordingSession
import v6.IssueSmallNoteBinding
import java.io.File

/**
 * The drifting bottle screen's voice: a tap on the record view starts a take and a second tap ends
 * it, as does reaching the total record time or the screen leaving the foreground. An ended take is
 * kept (the callback hears a pause, then the finished file) until it is reset.
 */
class VoiceRecordPresenter(
    private val activity: Activity,
    private val binding: IssueSmallNoteBinding,
    private val callback: Callback,
) {
    interface Callback {
        fun onRecordStart()

        fun onRecordPause()

        fun onRecordReset()

        fun onRecordFinished(path: String?, duration: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var totalRecordTime = 60_000L
    private var session: RecordingSession? = null
    private var recorded: File? = null
    private val endWhenFull = Runnable { endRecord() }

    init {
        binding.onlyVoiceView.setOnClickListener {
            if (session == null) startRecord() else endRecord()
        }
    }

    fun setTotalRecordTime(millis: Long) {
        totalRecordTime = millis
    }

    private fun startRecord() {
        // A new take replaces a kept one.
        recorded?.delete()
        recorded = null
        val file = File(activity.cacheDir, "small_note_${System.currentTimeMillis()}.m4a")
        session = try {
            RecordingSession(file, 1, 44100, 96000)
        } catch (e: Exception) {
            ToastUtils.showToast(activity.getString(R.string.server_error))
            return
        }
        binding.onlyVoiceView.isSelected = true
        callback.onRecordStart()
        handler.postDelayed(endWhenFull, totalRecordTime)
    }

    private fun endRecord() {
        val take = session ?: return
        session = null
        handler.removeCallbacks(endWhenFull)
        binding.onlyVoiceView.isSelected = false
        val duration = take.duration.coerceAtMost(totalRecordTime)
        try {
            take.stop()
        } catch (e: Exception) {
            // Too short to hold any audio: nothing is kept.
            take.file.delete()
            callback.onRecordReset()
            return
        }
        recorded = take.file
        callback.onRecordPause()
        callback.onRecordFinished(take.file.path, duration)
    }

    /** Drops the take, recording or kept. */
    fun resetRecord() {
        handler.removeCallbacks(endWhenFull)
        session?.let {
            try {
                it.stop()
            } catch (e: Exception) {
            }
            it.file.delete()
        }
        session = null
        recorded?.delete()
        recorded = null
        binding.onlyVoiceView.isSelected = false
        callback.onRecordReset()
    }

    /** The screen left the foreground: a running take ends there and is kept. */
    fun onPause() {
        if (session != null) endRecord()
    }
}
