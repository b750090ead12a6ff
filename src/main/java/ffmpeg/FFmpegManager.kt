/*
 * Runs FFmpeg argument arrays through JFFmpegUtil, either on an IO coroutine with the outcome
 * posted to the main thread, or synchronously on the caller's thread. Both paths lock on the
 * manager itself, so one instance runs one command at a time. A result counts as success only when
 * it is non-null with code 0, and exceptions are logged and reported as failure.
 */
package ffmpeg

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.WorkerThread
import com.jffmpeg.command.JFFmpegResult
import com.jffmpeg.command.JFFmpegUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FFmpegManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    interface CommandCallback {
        fun onSuccess()
        fun onFail(errorMsg: String)
    }

    fun enableDebug(enable: Boolean) {
        JFFmpegUtil.enableDebug(enable)
    }

    fun runCommandAsync(commands: Array<String>, callback: CommandCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Holding the monitor inside the coroutine blocks an IO thread while it waits, rather
            // than suspending.
            synchronized(this@FFmpegManager) {
                try {
                    val result = JFFmpegUtil.runCommand(commands)
                    if (callback != null) {
                        // Posting puts onSuccess and onFail on the main thread instead of the IO
                        // thread.
                        mainHandler.post { notifyResult(result, callback) }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "runCommandAsync", e)
                    if (callback != null) {
                        // On an exception, onFail is also delivered on the main thread.
                        mainHandler.post { callback.onFail("data error") }
                    }
                }
            }
        }
    }

    private fun notifyResult(result: JFFmpegResult?, callback: CommandCallback?) {
        // A null result or a nonzero code fails, and the message falls back to "data error" when
        // errorMsg is null.
        if (result == null || result.code != 0) {
            if (callback != null) {
                callback.onFail(result?.errorMsg ?: "data error")
            }
        } else {
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }

    @WorkerThread
    fun runCommandSync(commands: Array<String>): Boolean {
        synchronized(this@FFmpegManager) {
            return try {
                val result = JFFmpegUtil.runCommand(commands)
                result != null && result.code == 0
            } catch (e: Exception) {
                Log.e(TAG, "runCommandSync", e)
                false
            }
        }
    }

    companion object {

        private const val TAG = "JFFmpegManager"
        val instance: FFmpegManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FFmpegManager()
        }

    }
}
