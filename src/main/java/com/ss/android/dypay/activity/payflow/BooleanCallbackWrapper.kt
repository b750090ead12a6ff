package com.ss.android.dypay.activity.payflow

/** Boolean 回调包装器：非 null 时转发，null 时静默忽略。 */
class BooleanCallbackWrapper(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // A null callback makes this a no-op, and the value is dropped.
        callback?.invoke(value)
    }
}
