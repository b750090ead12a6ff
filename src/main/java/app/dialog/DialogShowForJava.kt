/*
 * Top-level helpers turn a dialog class plus a builder block into a DialogRequest and pass it to
 * DialogQueueManager under a group key. showDialog connects a DismissListener to the request's
 * show and dismiss callbacks, then enqueues in the default group with queued handling.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.lannenia.common.dialog.managerv2.DialogQueueManager
import cn.lannenia.common.dialog.managerv2.ImmediateHandler
import cn.lannenia.common.dialog.managerv2.QueuedHandler

/**
 * 供java调用的弹窗显示方法，使用默认分组入队
 */
fun <T : DialogFragment> showDialog(dialogClass: Class<T>, arguments: Bundle? = null, tempviewPolicy: DismissListener? = null, extra: Any? = null) {
    enqueueDialog<T>(dialogClass, builder = {
        configureBuilderFields(arguments, extra, tempviewPolicy, this)
    })
}

/**
 * 配置弹窗参数及显示、隐藏回调
 */
fun configureBuilderFields(arguments: Bundle?, extra: Any?, tempviewPolicy: DismissListener?, builder: DialogRequestBuilder<*>) {
    builder.arguments = arguments
    builder.onShowEvent = { showEvent(tempviewPolicy) } //显示弹框
    builder.onDismissEvent = { dismissEvent(tempviewPolicy) } //隐藏弹框
    builder.extra = extra
}

private fun showEvent(tempviewPolicy: DismissListener?) {
    tempviewPolicy?.onShow()
}

private fun dismissEvent(tempviewPolicy: DismissListener?) {
    // Dismissal always reports false to the listener.
    tempviewPolicy?.onDismiss(false)
}

/**
 * 通用入队方法：支持泛型和重载
 */
fun <T : DialogFragment> enqueueDialog(dialogClass: Class<T>, groupKey: String = "default", immediate: Boolean = false, useFullGroup: Boolean = false, builder: DialogRequestBuilder<T>.() -> Unit = {}) {
    val dslBuilder = DialogRequestBuilder(dialogClass)
    dslBuilder.builder()
    val request = dslBuilder.build()
    // 注册策略
    if (immediate) {
        // Each call passes a fresh handler for the group before enqueueing, chosen by the
        // immediate flag of that call.
        DialogQueueManager.setStrategy(groupKey, ImmediateHandler())
    } else {
        DialogQueueManager.setStrategy(groupKey, QueuedHandler())
    }
    // 入队
    DialogQueueManager.enqueue(request, groupKey, useFullGroup)
}

/**
 * 按泛型类型入队
 */
inline fun <reified T : DialogFragment> enqueueDialogGroup(groupKey: String = "default", immediate: Boolean, useFullGroup: Boolean, noinline builder: DialogRequestBuilder<T>.() -> Unit = {}) {
    // Reified T lets callers name the dialog as a type argument instead of passing a Class.
    enqueueDialog(T::class.java, groupKey, immediate, useFullGroup, builder)
}
