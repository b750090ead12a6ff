package rxhelper

import app.api.RxFlatMapHelper
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.ObservableSource
import w9.ResponseMapper

/**
 * The response check of a request's chain as its own step: a successful response goes on, any
 * other fails the request with the server's status and message ([RxFlatMapHelper.mapResponse]).
 */
class ResponseFlatMapper<T> : ResponseMapper<T>() {
    override fun apply(response: HttpResponse<T>): ObservableSource<HttpResponse<T>> =
        RxFlatMapHelper.mapResponse<T>().apply(response)
}
