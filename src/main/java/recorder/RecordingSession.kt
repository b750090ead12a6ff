package recorder

import android.media.MediaRecorder
import android.os.SystemClock
import errors.RecordError
import java.io.File

/**
 * One take of [AudioRecorder2]: AAC in an MPEG-4 file ([file], its folders made as needed),
 * recorded from the microphone with the given channels, sample rate and bit rate.
 */
class RecordingSession(val file: File, channels: Int, sampleRate: Int, bitRate: Int) {

    /**
     * What a recorder tells of its take: started, paused, failed, finished, stopped by the user
     * (with the file so far), and every progress tick (milliseconds recorded, the loudest
     * amplitude since the last tick).
     */
    interface RecorderCallback {
        fun onStart()
        fun onPause()
        fun onError(error: RecordError)
        fun onFinished(file: File?)
        fun onCancel(file: File?)
        fun onProgress(duration: Long, amplitude: Int)
    }

    private val recorder = MediaRecorder()
    private var startedAt = 0L

    init {
        try {
            file.parentFile?.mkdirs()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioChannels(channels)
            recorder.setAudioSamplingRate(sampleRate)
            recorder.setAudioEncodingBitRate(bitRate)
            recorder.setOutputFile(file.path)
            recorder.prepare()
            recorder.start()
            startedAt = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            recorder.release()
            throw RecordError(e.message, e)
        }
    }

    /** Milliseconds recorded: the time since the start, less the time spent paused. */
    val duration: Long
        get() = (if (pausedAt > 0) pausedAt else SystemClock.elapsedRealtime()) - startedAt

    private var pausedAt = 0L

    val isPaused: Boolean
        get() = pausedAt > 0

    /** Holds the take; [resume] goes on in the same file. */
    fun pause() {
        if (pausedAt > 0) return
        recorder.pause()
        pausedAt = SystemClock.elapsedRealtime()
    }

    fun resume() {
        if (pausedAt == 0L) return
        recorder.resume()
        startedAt += SystemClock.elapsedRealtime() - pausedAt
        pausedAt = 0L
    }

    val amplitude: Int
        get() = try { recorder.maxAmplitude } catch (e: Exception) { 0 }

    /** Ends the take; a take too short to hold any audio fails with a RecordError. */
    fun stop() {
        try {
            recorder.stop()
        } catch (e: Exception) {
            throw RecordError(e.message, e)
        } finally {
            recorder.release()
        }
    }
}
