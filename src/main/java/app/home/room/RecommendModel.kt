/*
 * Loads room pages and the recommend feed from a RecommendApi built by the Retrofit service
 * factory. Each call puts a page into the request builder, adds size 20 through
 * ContextParamsHelper, unwraps the response, applies the io-to-main transformer and subscribes the
 * caller's ApiSubscriber through RxSubscribeUtil. Every resulting Disposable goes into one lazily
 * created CompositeDisposable, which destroy disposes, so destroy must come after the last load.
 */
package app.home.room

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import io.reactivex.disposables.CompositeDisposable
import app.params.ContextParamsHelper
import recommend.RecommendApi
import app.rx.RxSchedulers
import v9.ApiSubscriber
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil

class RecommendModel {
    /**
     * Lazy holder, so the CompositeDisposable exists only once a load or destroy first asks for
     * it; calling destroy on an unused model creates one just to dispose it.
     */
    private val presenterLazy = lazy { createPresenter() }

    private val api: RecommendApi =
        RetrofitServiceFactory.createService(RecommendApi::class.java)

    private fun getPresenter() = presenterLazy.value

    companion object {
        fun createPresenter(): CompositeDisposable {
            return CompositeDisposable()
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added later at once, so loads issued after
     * destroy are cancelled immediately and this model cannot be reused.
     */
    fun destroy() {
        getPresenter().dispose()
    }

    fun loadRoomPage(page: Int, subscriber: ApiSubscriber<BasePageBean<RoomBean?>>) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        builder.params.put("page", page)
        val params = ContextParamsHelper.buildWithContext(
            builder.params,
            "size",
            20,
            builder
        )
        getPresenter().add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.getRoomPage(params!!))
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    fun loadRecommend(subscriber: ApiSubscriber<RecommendBean>) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        // The recommend feed always asks for page 1 with size 20; paging is possible only through
        // loadRoomPage.
        builder.params.put("page", 1)
        val params = ContextParamsHelper.buildWithContext(
            builder.params,
            "size",
            20,
            builder
        )
        getPresenter().add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.getRecommend(params!!))
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }
}
