package wishhouse

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import callback.DataCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.wishhouse.ObligingBuiltInCopyBean
import cn.lannenia.peanut.bean.wishhouse.ObligingMatchListBean
import cn.lannenia.peanut.bean.wishhouse.ObligingSummonResBean
import cn.lannenia.peanut.bean.wishhouse.ObligingUserAnchorStateBean
import cn.lannenia.peanut.bean.wishhouse.RecordReq
import cn.lannenia.peanut.bean.wishhouse.RecordResp
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import mvp.BaseView
import net.gardanex.ApiException
import network.ApiCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The wish house's requests: saving a voice record, and (bound to the asking page's lifecycle)
 * a wish's match list, the built-in wish texts, the anchor state and a summon.
 */
class RecordRepository {

    /** Saves [req] (transfers it when it has a requirement_id). */
    fun saveRecord(req: RecordReq, observer: HttpObserver<RecordResp>) {
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(api.saveRecord(params(), jsonBody(req))), observer)
    }

    companion object {

        private val api: WishHouseApi by lazy { ApiServiceFactory.createApi(WishHouseApi::class.java) }

        private fun params(vararg pairs: Pair<String, Any>): Map<String, Any> {
            val builder = SignParams.ParamsBuilder()
            pairs.forEach { builder.put(it.first, it.second) }
            return builder.build2(MainApplication.getAppContext())
        }

        private fun jsonBody(body: Any): RequestBody =
            JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        /** Runs [request] until [owner] is destroyed, handing its data or failure on. */
        private fun <T> subscribe(
            owner: BaseView<*>,
            request: Observable<HttpResponse<T>>,
            onSuccess: (T) -> Unit,
            onError: (ApiException) -> Unit
        ) {
            val observable = RxFlatMapHelper.flatMapUnwrap(request)
                .compose(owner.lifecycleProvider.bindToLifecycle<HttpResponse<T>>())
            RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<T>() {
                override fun onSuccess(data: T) {
                    if (data != null) onSuccess(data)
                }

                override fun onError(error: ApiException) {
                    onError(error)
                }
            })
        }

        /** The replies matched to the wish [requirementId]. */
        fun fetchMatchList(owner: BaseView<*>, requirementId: Long, callback: DataCallback<ObligingMatchListBean>) =
            subscribe(owner, api.getMatchList(params("requirement_id" to requirementId)), callback::onSuccess, callback::onError)

        /** The built-in wish texts, the summons left and the current wish's matches. */
        fun fetchBuiltInCopy(owner: BaseView<*>, callback: ApiCallback<ObligingBuiltInCopyBean>) =
            subscribe(owner, api.getBuiltInCopy(params()), callback::onSuccess, callback::onError)

        /** Whether the user is an anchor of the wish house. */
        fun fetchAnchorState(owner: BaseView<*>, callback: ApiCallback<ObligingUserAnchorStateBean>) =
            subscribe(owner, api.getAnchorState(params()), callback::onSuccess, callback::onError)

        /** Summons a wish crystal with [text]. */
        fun startSummon(owner: BaseView<*>, text: String, callback: ApiCallback<ObligingSummonResBean>) =
            subscribe(owner, api.startSummon(params(), jsonBody(mapOf("text" to text))), callback::onSuccess, callback::onError)
    }
}
