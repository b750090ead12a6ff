/*
 * Wraps the recommended-avatar request. loadRecommendAvatars builds request params, runs the call
 * through RxFlatMapHelper.apiFlatMap on the io-to-main schedulers, and tracks its subscription in
 * a shared CompositeDisposable, so one dispose() call clears every pending request.
 */
package app.avatar

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.user.avatar.RecommendAvatarBean

class RecommendAvatarModel {
    private val api = ApiServiceFactory.createApi(RecommendAvatarApi::class.java)
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun dispose() {
        disposables.clear()
    }

    fun loadRecommendAvatars(subscriber: ApiSubscriber<RecommendAvatarBean>) {
        val params = RequestParamsFactory.createParams(subscriber)
            .build(MainApplication.getAppContext())

        // params!! throws if the factory yields null, before any request is made.
        val call = api.getRecommendAvatars(params!!)
        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.apiFlatMap(call).compose(RxSchedulers.ioMain()),
                subscriber
            ) as io.reactivex.disposables.Disposable
        )
    }
}
