package faceverify

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the face verification SDK's device step (the camera liveness check against the
 * verification service), which can't run here: each started verification gets an id and, unless
 * it is cancelled first, fails on the main thread with the reason below, so that the caller's
 * failure path runs and reports the order number to the server.
 */
class FaceVerifyManager private constructor() {

    interface FaceVerifyCallback {
        fun onSuccess(orderNo: String?)

        fun onFail(orderNo: String?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val nextId = AtomicLong(1)
    private val pending = HashMap<Long, Runnable>()

    /**
     * Starts a verification of [requestId]'s face with the server's parameters and returns its id,
     * which [cancelVerify] takes.
     */
    fun startVerify(
        context: Context,
        requestId: Long,
        nonce: String?,
        orderNo: String?,
        sign: String?,
        faceId: String?,
        callback: FaceVerifyCallback
    ): Long {
        val id = nextId.getAndIncrement()
        val result = Runnable {
            synchronized(pending) { pending.remove(id) } ?: return@Runnable
            callback.onFail(UNAVAILABLE)
        }
        synchronized(pending) { pending[id] = result }
        mainHandler.post(result)
        return id
    }

    fun cancelVerify(id: Long) {
        synchronized(pending) { pending.remove(id) }?.let { mainHandler.removeCallbacks(it) }
    }

    fun cancel(id: Long) = cancelVerify(id)

    /**
     * Cancels every verification that has not finished.
     */
    fun cancel() {
        synchronized(pending) {
            pending.values.forEach { mainHandler.removeCallbacks(it) }
            pending.clear()
        }
    }

    companion object {
        const val UNAVAILABLE = "人脸核验在此设备上不可用"

        private val sInstance by lazy { FaceVerifyManager() }

        @JvmStatic
        fun getInstance(): FaceVerifyManager = sInstance
    }
}
