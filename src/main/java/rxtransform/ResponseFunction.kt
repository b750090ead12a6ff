package rxtransform

import app.api.RxFlatMapHelper
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The response check as a flatMap step: a successful response goes on to the subscriber, any
 * other becomes the ApiException that RxFlatMapHelper makes of it.
 */
class ResponseFunction<T> : Function<HttpResponse<T>, ObservableSource<HttpResponse<T>>> by RxFlatMapHelper.mapResponse()
