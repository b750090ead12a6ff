/*
 * Builds a signed request asking the server for the guide of one type, and returns the reply as an
 * ApiObservable.
 */
package anchor.growth

import app.util.JsonParams
import app.api.flatMapUnwrap
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import network.rx.ApiObservable
import anchorapi.CyreVoApi
import app.rx.RxSchedulers
import app.net.SignParams
import cn.ralvitor.retrofit.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class CyreVoGuideRepository {
    private val api = RetrofitClient.getInstance().defaultRetrofit.create(CyreVoApi::class.java)

    fun fetchGuide(type: Int): ApiObservable<HttpResponse<Any?>> {
        // The `!!` throws NullPointerException when build2 returns null, before any request is
        // made.
        val param = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("type", type)
        val stringBody = jsonParams.json.toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), stringBody)
        // The signed params and a JSON body holding only "type" go to getGuide; the reply is
        // unwrapped, then given the app's schedulers, then wrapped.
        return ApiObservable.wrap(api.getGuide(param!!, body).flatMapUnwrap().compose(RxSchedulers.applySchedulers()))
    }
}
