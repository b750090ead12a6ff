/*
 * Builds signed network calls for the reminder endpoint and for JSON posts. Each call comes back
 * as an Observable with the response unwrapped and the compute scheduler transformer applied.
 * Nothing subscribes here, so the caller owns subscribing and disposal. postEmptyEvent and
 * postAction both end in postBody, which wraps a JSON string as the request body.
 */
package app.gallerex

import app.api.RxFlatMapHelper
import app.net.SignParams
import app.rx.RxSchedulers
import app.util.JsonParams
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal class BraridexRepository {

    private val api: BraridexApi

    init {
        val retrofit = cn.ralvitor.retrofit.RetrofitClient.getInstance().defaultRetrofit
        // The !! throws NullPointerException during construction if the client has no default
        // Retrofit instance.
        api = retrofit!!.create(BraridexApi::class.java)
    }

    fun getBraridexReminder(): Observable<HttpResponse<BraridexReminderBean>> {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        return RxFlatMapHelper.flatMapUnwrap(api.getBraridexReminder(params)).compose(RxSchedulers.compute())
    }

    fun postEmptyEvent(): Observable<HttpResponse<Any>> {
        return postBody(JsonParams().json.toString())
    }

    fun postBody(json: String): Observable<HttpResponse<Any>> {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return RxFlatMapHelper.flatMapUnwrap(api.postBody(params, requestBody)).compose(RxSchedulers.compute())
    }

    fun postAction(action: String, targetUid: Long?): Observable<HttpResponse<Any>> {
        val builder = JsonParams()
        builder.put("action", action)
        // A null, zero or negative uid leaves target_uid out, so postAction("x", 0) sends only the
        // action.
        if (targetUid != null && targetUid > 0) {
            builder.put("target_uid", targetUid)
        }
        return postBody(builder.json.toString())
    }
}
