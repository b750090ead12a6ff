/*
 * Sends the universal-strategy read and save through SollatixApi, passing each Observable through
 * RxFlatMapHelper.flatMapUnwrap to the caller's HttpObserver. Every subscription is kept in one
 * CompositeDisposable, which cancelRequests empties.
 */
package cx

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.user.sollatix.bean.PostUniversalStrategy
import cn.lannenia.peanut.module.user.sollatix.bean.UniversalStrategyEditBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 通用招呼语策略的请求：按类型读取策略（条目和已存的消息），保存策略。cancelRequests 取消进行中的请求。
 */
class UniversalStrategyModel {
    private val api: SollatixApi = ApiServiceFactory.createApi(SollatixApi::class.java)
    private val disposables = CompositeDisposable()

    fun cancelRequests() {
        // clear disposes the held calls but, unlike dispose, leaves the container open, so
        // requests made afterwards are still tracked and can still be cancelled.
        disposables.clear()
    }

    /**
     * id 为 0 时读取该类型的新策略。
     */
    fun fetchStrategyList(type: String, id: Long, observer: HttpObserver<UniversalStrategyEditBean>) {
        // Unlike SollatixMessageModel, this sends no uid; the query is only type and id, plus what
        // build2 adds.
        val map = SignParams.ParamsBuilder().put("type", type).put("id", id).build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getUniversalStrategy(map)), observer)
        )
    }

    fun postStrategy(body: PostUniversalStrategy, observer: HttpObserver<Any>) {
        val json = JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The query holds only build2's own parameters; the whole strategy goes in the JSON body.
        val map = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.postUniversalStrategy(map, json)), observer)
        )
    }
}
