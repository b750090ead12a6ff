/*
 * Turns NetErrorSubscriber's callbacks into two hooks: a value calls onSuccess without passing the
 * value on, and an error calls onFailed after the parent has handled it.
 */
package app.net

import app.observer.NetErrorSubscriber
import net.gardanex.ApiException

/**
 * 请求回调：开始、成功，失败时给出错误码和信息（失败的提示仍由 NetErrorSubscriber 处理）
 */
open class OnFetchDataListener<T> : NetErrorSubscriber<T>() {

    open fun onSuccess() {
    }

    open fun onFailed(code: Int, message: String) {
    }

    override fun onNext(t: T) {
        onSuccess()
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        // A null exception reports code -1 and an empty message.
        onFailed(e?.code ?: -1, e?.message.orEmpty())
    }
}
