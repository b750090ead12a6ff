/*
 * Gives app-wide access to two message queues: the main thread's, through one handler made at
 * class load, and a single background HandlerThread that starts on the first worker call and
 * starts again after shutdown or death. Worker runnables are wrapped in SafeRunnable and posted
 * with the original runnable as the token, so removing by that same runnable still finds the
 * wrapper. shutdownWorker clears and quits the thread, and the next worker call builds a new one.
 */
package cn.lannenia.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference

/**
 * 全局处理器类 - 提供统一的消息处理机制
 */
object GlobalHandler {

    /**
     * Read outside the lock, so it is volatile; it is written only inside synchronized blocks.
     */
    @Volatile
    private var workerThread: HandlerThread? = null

    /**
     * Null until the first call that starts the worker, and null again after shutdownWorker; only
     * this object can replace it.
     */
    @JvmStatic
    var workerHandler: Handler? = null
        private set

    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 以弱引用持有Runnable的包装类
     */
    class SafeRunnable(runnable: Runnable) : Runnable {
        // Only a weak reference is kept here; the worker posts also pass the Runnable as the
        // message token, which holds it until it runs or is removed.
        private val weakRef = WeakReference(runnable)

        override fun run() {
            weakRef.get()?.run()
        }
    }

    /**
     * 获取工作线程Handler（懒加载）
     */
    private fun ensureWorkerHandler(): Handler {
        return synchronized(this) {
            // A thread that has quit is no longer alive, so it is replaced together with its
            // handler rather than posted into a dead looper.
            if (workerThread == null || !workerThread!!.isAlive) {
                workerThread = HandlerThread("CU_Global_Worker").apply {
                    start()
                }
                // The looper exists only once the thread has started, so start() has to come
                // first.
                workerHandler = Handler(workerThread!!.looper)
            }
            workerHandler!!
        }
    }

    /**
     * 检查当前是否在主线程
     */
    @JvmStatic
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 清理主线程中的所有回调和消息
     */
    @JvmStatic
    fun removeAllCallbacksAndMessagesFromMain() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 清理工作线程中的所有回调和消息
     */
    @JvmStatic
    fun removeAllCallbacksAndMessagesFromWorker() {
        // Does not start the worker; when none exists there is nothing queued to clear.
        workerHandler?.removeCallbacksAndMessages(null)
    }

    // ==================== 主线程 Handler 方法 ====================

    /**
     * 发送消息到主线程
     */
    @JvmStatic
    fun sendMessageToMain(message: Message) {
        mainHandler.sendMessage(message)
    }

    /**
     * 延迟发送消息到主线程
     */
    @JvmStatic
    fun sendMessageDelayedToMain(message: Message, delayMillis: Long) {
        mainHandler.sendMessageDelayed(message, delayMillis)
    }

    /**
     * 在主线程执行Runnable
     */
    @JvmStatic
    fun postToMain(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this call returns; on any other
        // thread it is queued.
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * 延迟在主线程执行Runnable
     */
    @JvmStatic
    fun postDelayedToMain(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * 移除主线程中的Runnable
     */
    @JvmStatic
    fun removeCallbacksFromMain(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * 在主线程移除Runnable后再延迟执行该Runnable
     */
    @JvmStatic
    fun postDelayedToMainAfterClear(runnable: Runnable, delayMillis: Long) {
        // Dropping pending copies first makes repeated calls restart the delay: posting with 300
        // ms at t=0 and again at t=200 leaves one run, at t=500.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, delayMillis)
    }

    // ==================== 工作线程 Handler 方法 ====================

    /**
     * 发送消息到工作线程
     */
    @JvmStatic
    fun sendMessageToWorker(message: Message) {
        ensureWorkerHandler().sendMessage(message)
    }

    /**
     * 延迟发送消息到工作线程
     */
    @JvmStatic
    fun sendMessageDelayedToWorker(message: Message, delayMillis: Long) {
        ensureWorkerHandler().sendMessageDelayed(message, delayMillis)
    }

    /**
     * 在工作线程执行Runnable
     */
    @JvmStatic
    fun postToWorker(runnable: Runnable) {
        val safeRunnable = SafeRunnable(runnable)
        // Each wrapper is a new object, so removeCallbacks(runnable) would not match it; the token
        // lets removeCallbacksFromWorker find it.
        ensureWorkerHandler().postAtTime(safeRunnable, runnable, SystemClock.uptimeMillis())
    }

    /**
     * 延迟在工作线程执行Runnable
     */
    @JvmStatic
    fun postDelayedToWorker(runnable: Runnable, delayMillis: Long) {
        val safeRunnable = SafeRunnable(runnable)
        // This is an absolute uptime deadline: with uptime 10000 and delay 500, the run is due at
        // 10500.
        ensureWorkerHandler().postAtTime(safeRunnable, runnable, SystemClock.uptimeMillis() + delayMillis)
    }

    /**
     * 移除工作线程中的Runnable
     */
    @JvmStatic
    fun removeCallbacksFromWorker(runnable: Runnable) {
        // Starts the worker if none is alive, then removes every callback and message whose token
        // is this runnable.
        ensureWorkerHandler().removeCallbacksAndMessages(runnable)
    }

    /**
     * 停止工作线程并释放资源
     */
    @JvmStatic
    fun shutdownWorker() {
        synchronized(this) {
            // Clearing first leaves quitSafely nothing pending to deliver.
            workerHandler?.removeCallbacksAndMessages(null)
            workerThread?.quitSafely()
            workerThread = null
            workerHandler = null
        }
    }

}
