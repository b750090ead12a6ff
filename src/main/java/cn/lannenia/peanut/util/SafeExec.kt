package cn.lannenia.peanut.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.lannenia.common.utils.GlobalHandler

/**
 * 统一的安全执行与轻量主线程分发工具。
 *
 * 减少重复 runOnUiThread 判断
 * 统一异常吞掉策略
 */
object SafeExec {
    private const val TAG = "safe_exec_utils_tag"

    /**
     * 在主线程安全执行 [func]；当前不在主线程时投递到 Handler 执行。
     *
     * @param handler 目标 Handler，为空时使用 GlobalHandler.getMainHandler()
     * @param tag 异常时打印的 TAG
     * @param func 需要在主线程执行的具体逻辑
     */
    @JvmStatic
    fun post(handler: Handler? = null, tag: String? = null, func: () -> Unit) {
        // Off the main thread the work is posted and runs later, after this call has returned. On
        // the main thread it runs synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            (handler ?: GlobalHandler.mainHandler).post {
                runSafely(func, tag)
            }
            return
        }
        runSafely(func, tag)
    }

    /**
     * 总是投递到 [handler] 上执行 [func]，即使当前已在主线程；异常按 [tag] 打印后吞掉。
     */
    @JvmStatic
    fun postSafely(handler: Handler, tag: String?, func: () -> Unit): Boolean =
        handler.post { runSafely(func, tag) }

    /**
     * 在主线程以 Activity 是否存活回调 [func]，异常被忽略。
     *
     * @param activity 检测的 Activity 实例
     * @param func 回调，参数为 Activity 是否存活
     */
    @JvmStatic
    fun notifyActivityState(activity: Activity, func: (isAlive: Boolean) -> Unit) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activity.runOnUiThread {
                    dispatchActivityState(activity, func)
                }
                return
            }
            // runCatching discards the failure, so exceptions from func are swallowed without
            // logging, unlike runSafely.
            runCatching { func(true) }
            return
        }
        runCatching { func(false) }
    }

    /**
     * The alive state is checked again here because the activity can finish between runOnUiThread
     * queuing the block and the block running.
     */
    private fun dispatchActivityState(activity: Activity, func: (isAlive: Boolean) -> Unit) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            runCatching { func(true) }
            return
        }
        runCatching { func(false) }
    }

    private fun runSafely(action: () -> Unit, tag: String?) {
        try {
            action()
        } catch (throwable: Throwable) {
            val safeTag = resolveTag(tag)
            // Only the message is logged, not the stack trace.
            Log.e(safeTag, "exec $tag exp:${throwable.message}")
        }
    }

    private fun resolveTag(tag: String?): String = tag ?: TAG
}

/** [SafeExec.postSafely] on this handler, as the game bridges post their host callbacks. */
fun Handler.postSafely(tag: String?, func: () -> Unit): Boolean = SafeExec.postSafely(this, tag, func)
