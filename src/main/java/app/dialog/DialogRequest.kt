/*
 * Describes one request to show a DialogFragment class, with priority, arguments, condition,
 * callbacks and extra data. Higher priority sorts first, and canShow throttles using a timestamp
 * map shared by all instances, keyed by tag or class name.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.concurrent.ConcurrentHashMap

/**
 * 单个弹窗显示请求
 */
data class DialogRequest(val dialogClass: Class<out DialogFragment>, val priority: Int = 0, val tag: String? = null, val arguments: Bundle? = null, val condition: () -> Boolean = { isDefaultCondition() }, val frequencyLimitMs: Long = 0L, val onShowEvent: (() -> Unit)? = null, val onDismissEvent: (() -> Unit)? = null, val extra: Any? = null) : Comparable<DialogRequest> {

    /**
     * 比较优先级，高优先级排在前面
     */
    override fun compareTo(other: DialogRequest): Int {
        // Priorities 5 and 2 give -3 for the 5 request, so it sorts first.
        return other.priority - this.priority // 降序：priority越大，排在队列头部
    }

    /**
     * 检查是否可以展示（基于防抖）
     */
    fun canShow(): Boolean {
        if (frequencyLimitMs <= 0L) return true
        val key = tag ?: dialogClass.name
        val now = System.currentTimeMillis()
        val lastTime = lastShownTimes[key] ?: 0L
        // A true result also stores now as the last show, starting a new window; with limit 1000
        // and last show at 0, a call at 500 returns false.
        return if (now - lastTime >= frequencyLimitMs) {
            lastShownTimes[key] = now
            true
        } else {
            false
        }
    }

    companion object {

        /**
         * 记录各弹窗最后展示时间
         */
        private val lastShownTimes = ConcurrentHashMap<String, Long>()

        /** The default condition: the request may always show. */
        @JvmStatic
        fun isDefaultCondition(): Boolean = true
    }
}
