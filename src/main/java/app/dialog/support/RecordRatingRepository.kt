/*
 * Posts a rating report through RatingApi. The signed parameters come from an empty builder. The
 * JSON body carries type, rating and record_id. The response is unwrapped with RxFlatMapHelper and
 * scheduled with RxSchedulers. The subscription is kept in a CompositeDisposable that dispose()
 * clears.
 */
package app.dialog.support

import app.api.RxFlatMapHelper
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable

class RecordRatingRepository {

    private val api: RatingApi = ApiServiceFactory.createApi(RatingApi::class.java)
    /**
     * Created on first use. Calling dispose() before any submit creates an empty container and
     * clears it.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun submitRating(type: Int, rating: Int, recordId: Long, subscriber: ApiSubscriber<Any>) {
        val appContext = MainApplication.getAppContext()
        // createParams ignores the subscriber, so the signed map holds only what build2 adds from
        // an empty builder.
        val params: Map<String, Any> = RequestParamsFactory.createParams(subscriber).build2(appContext)
        val jsonParams = JsonParams()
        jsonParams.put("type", type)
        jsonParams.put("rating", rating)
        jsonParams.put("record_id", recordId)
        // The body is built with OkHttp's String.toRequestBody extension rather than JsonBodyUtil.
        val body: RequestBody = jsonParams
            .json
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = RxFlatMapHelper.flatMapUnwrap(
            api.postAppRatingReport(params, body)
        ).compose(RxSchedulers.applySchedulers())
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun dispose() {
        // Cancels pending reports. Later submits still work because clear() keeps the container
        // open.
        disposables.clear()
    }
}
