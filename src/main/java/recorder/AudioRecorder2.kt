package recorder

import android.os.Handler
import android.os.Looper
import errors.RecordError
import java.io.File

/**
 * The app's one voice recorder for short clips (voice comments): one take at a time, its progress
 * every [PROGRESS_INTERVAL] ms, and the outcome to the listener, on the main thread.
 */
class AudioRecorder2 private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: RecordingSession.RecorderCallback? = null
    private var session: RecordingSession? = null

    private val progressTick = object : Runnable {
        override fun run() {
            val current = session ?: return
            listener?.onProgress(current.duration, current.amplitude)
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    fun setListener(listener: RecordingSession.RecorderCallback?) {
        this.listener = listener
    }

    fun isRecording(): Boolean = session != null

    /** Starts a take into [file]; a take still running is stopped first. */
    fun start(file: File, channels: Int, sampleRate: Int, bitRate: Int) {
        if (session != null) stopRecording()
        session = try {
            RecordingSession(file, channels, sampleRate, bitRate)
        } catch (e: RecordError) {
            listener?.onError(e)
            return
        }
        listener?.onStart()
        handler.postDelayed(progressTick, PROGRESS_INTERVAL)
    }

    fun isPaused(): Boolean = session?.isPaused == true

    /** Holds the running take (the listener hears onPause); [resumeRecording] goes on with it. */
    fun pauseRecording() {
        val current = session ?: return
        handler.removeCallbacks(progressTick)
        current.pause()
        listener?.onPause()
    }

    fun resumeRecording() {
        val current = session ?: return
        current.resume()
        listener?.onStart()
        handler.postDelayed(progressTick, PROGRESS_INTERVAL)
    }

    /** Stops the take at the user's word: the listener gets the file (onCancel) or the error. */
    fun stopRecording() {
        val current = session ?: return
        session = null
        handler.removeCallbacks(progressTick)
        try {
            current.stop()
        } catch (e: RecordError) {
            listener?.onError(e)
            return
        }
        listener?.onCancel(current.file)
    }

    companion object {
        private const val PROGRESS_INTERVAL = 100L

        private val shared by lazy { AudioRecorder2() }

        @JvmStatic
        fun getInstance(): AudioRecorder2 = shared
    }
}
