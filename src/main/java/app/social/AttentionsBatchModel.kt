/*
 * Posts a batch of attention entries to the attentions API as a JSON body and keeps each
 * subscription so clear can cancel them. The call carries signed params built from the application
 * context and passes through RxFlatMapHelper.flatMapUnwrap and
 * RxSubscribeHelper.subscribeWithCompose before reaching the caller's ApiSubscriber.
 */
package app.social

import app.api.AttentionsApi
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.SignParams
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AttentionsBatchBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class AttentionsBatchModel {
    private val api: AttentionsApi = ApiServiceFactory.createApi(AttentionsApi::class.java, "create(...)")
    /**
     * The container is built on first use; calling clear before any post just creates an empty
     * one.
     */
    private val disposablesLazy = lazy { newDisposables() }
    private val disposables: io.reactivex.disposables.CompositeDisposable
        get() = disposablesLazy.value

    fun clear() {
        disposables.clear()
    }

    fun postAttentions(attentionsBatchBody: AttentionsBatchBody, subscriber: ApiSubscriber<Any>) {
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.objToJsonString(attentionsBatchBody))
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(
                    api.batchAttentions(SignParams.Builder().build(MainApplication.getAppContext()), body)
                ),
                subscriber
            )
        )
    }

    companion object {
        private fun newDisposables() = io.reactivex.disposables.CompositeDisposable()
    }
}
