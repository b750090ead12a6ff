/*
 * Builds qchat requests for QChatApi and delivers their results. query() adds the account's uid
 * and token to the given pairs, and body() serializes an object as JSON. request() unwraps the
 * HttpResponse, subscribes, and registers the subscription with BaseApiModel's addRequest.
 */
package cn.lannenia.peanut.module.qchat.api

import app.api.RxSubscribeHelper
import app.api.RxFlatMapHelper
import app.chat.safe.AccountManager
import app.json.JsonUtils
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import com.lannenia.base.mvp.model.BaseApiModel
import io.reactivex.Observable
import net.gardanex.ApiException
import network.error.ServerError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 星球的请求：每个请求的结果交给 [Callback]，请求随 clear() 一起取消
 */
class QChatModel : BaseApiModel<QChatApi>() {

    /**
     * onFailed: isServerError 为 true 时服务器返回了错误，false 时没有连上服务器
     */
    interface Callback<T> {
        fun onSuccess(data: T?)

        fun onFailed(msg: String?, isServerError: Boolean)
    }

    override fun getServiceClass(): Class<QChatApi> = QChatApi::class.java

    /**
     * JsonUtils.toJson turns any object into the body, which is sent with a UTF-8 JSON media type.
     */
    fun body(any: Any): RequestBody =
        RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.toJson(any))

    /** The query of a signed request: the account's uid and auth_token (see ApiAuthRequired), then the pairs. */
    fun query(vararg pairs: Pair<String, Any>): Map<String, Any> =
        hashMapOf("uid" to AccountManager.getUid4(), "auth_token" to AccountManager.getAcctk().orEmpty(), *pairs)

    /**
     * onNext hands response.data, which may be null, to onSuccess.
     */
    fun <T> request(observable: Observable<HttpResponse<T>>, callback: Callback<T>) {
        addRequest(RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(observable), object : HttpObserver<T>() {
            override fun onNext(response: HttpResponse<T>) {
                callback.onSuccess(response.data)
            }

            // ApiException and ServerError count as server errors. Any other throwable, such as a
            // failed connection, reports isServerError false, and its message may be null.
            override fun onError(e: Throwable) {
                callback.onFailed(e.message, e is ApiException || e is ServerError)
            }
        }))
    }
}
