/*
 * Gives access to one shared SyvaVikApi and wraps its getCallFreeTimes request in two callback
 * styles. fetchFreeTimes turns a FreeTimesCallback into the lambda form used by
 * fetchFreeTimesWith, which sends the request on the shared instance.
 */
package syvavik

import syvavik.api.SyvaVikApi
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import app.net.HttpObserver

/**
 * 免费次数助手类
 * 提供自动单例管理和清理功能
 */
object FreeTimesHelper {

    // 使用 lazy 延迟创建服务实例，线程安全
    private val serviceLazy: Lazy<SyvaVikApi> = lazy { SyvaVikApi() }

    /**
     * 创建新的服务实例
     */
    @JvmStatic
    fun createService(): SyvaVikApi = SyvaVikApi()
    
    /**
     * 获取服务实例（单例）
     */
    fun getService(): SyvaVikApi = serviceLazy.value
    
    /**
     * 清理服务资源，保留单例实例
     */
    fun clear() {
        // getService builds the shared instance on first use, so calling clear before any request
        // still creates it before calling clearAll.
        getService().clearAll()
    }


    /**
     * 发起免费次数请求（接口回调用法）
     */
    fun fetchFreeTimes(callback: FreeTimesCallback? = null) {
        // A null callback still sends the request; the result is simply dropped.
        fetchFreeTimesWith(
            onSuccess = { data -> callback?.onSuccess(data) },
            onError = { err -> callback?.onError(err) }
        )
    }

    /**
     * 发起免费次数请求（简洁可空回调用法）
     */
    fun fetchFreeTimesWith(
        onSuccess: ((CallFreeTimesBean) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        getService().getCallFreeTimes(object : HttpObserver<CallFreeTimesBean>() {
            override fun onNext(t: HttpResponse<CallFreeTimesBean>) {
                super.onNext(t)
                // The base onNext runs before the caller's lambda, and only the response's data
                // field is passed on.
                onSuccess?.invoke(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onError?.invoke(e)
            }
        })
    }

    /**
     * 免费次数回调接口
     */
    interface FreeTimesCallback {
        fun onSuccess(data: CallFreeTimesBean?)
        fun onError(error: Throwable)
    }
}
