/*
 * Checks each HttpResponse inside an Rx chain: through flatMap, a successful response goes on to
 * onNext and any other becomes an error for onError. flatMapResponse, flatMapHttp, apiFlatMap and
 * the extension all lead to flatMapUnwrap, and compose adds the thread switch after the check.
 */
package app.api

import app.rx.RxSchedulers
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import net.gardanex.ApiException

/**
 * 接口返回处理：状态成功的响应原样交给订阅者，其余的变成 ApiException（状态作错误码，msg 作信息），
 * 由订阅者的失败回调处理。
 */
object RxFlatMapHelper {

    @JvmStatic
    fun <T> mapResponse(): Function<HttpResponse<T>, ObservableSource<HttpResponse<T>>> =
        Function { response ->
            if (response.isSuccess) {
                // The whole response goes on, so subscribers can still read its status and msg.
                Observable.just(response)
            } else {
                // Status and data travel in the ApiException, so onError can tell failures apart
                // by the status code.
                Observable.error(ApiException(Throwable(response.msg), response.status, response.data))
            }
        }

    @JvmStatic
    fun <T> flatMapUnwrap(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> =
        observable.flatMap(mapResponse())

    @JvmStatic
    fun <T> flatMapResponse(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> =
        flatMapUnwrap(observable)

    @JvmStatic
    fun <T> flatMapHttp(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> =
        flatMapUnwrap(observable)

    @JvmStatic
    fun <T> apiFlatMap(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> =
        flatMapUnwrap(observable)

    /** The response check, then the request on the io threads and its result on the main thread. */
    @JvmStatic
    fun <T> compose(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> =
        flatMapUnwrap(observable).compose(RxSchedulers.applySchedulers())
}

fun <T> Observable<HttpResponse<T>>.flatMapUnwrap(): Observable<HttpResponse<T>> =
    RxFlatMapHelper.flatMapUnwrap(this)
