/*
 * Holds mutable settings for a dialog request, defaulting to priority 0, no frequency limit and an
 * always-true condition. build() copies the current values into a new DialogRequest, so later
 * edits affect only later builds.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * DSL构建器：用于方便地配置弹窗请求
 */
class DialogRequestBuilder<T>(
    private val dialogClass: Class<T>
) where T : DialogFragment {
    var priority: Int = 0
    var tag: String? = null
    var arguments: Bundle? = null
    var condition: () -> Boolean = { true }
    var frequencyLimitMs: Long = 0
    var onShowEvent: (() -> Unit)? = null
    var onDismissEvent: (() -> Unit)? = null
    var extra: Any? = null

    /**
     * 构建弹窗请求对象
     * @return 配置好的DialogRequest实例
     */
    fun build(): DialogRequest {
        return DialogRequest(
            dialogClass, priority, tag, arguments, condition, frequencyLimitMs, onShowEvent, onDismissEvent, extra
        )
    }
}
