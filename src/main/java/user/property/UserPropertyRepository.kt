/*
 * Sends user property updates to the server and tracks their subscriptions in one
 * CompositeDisposable. updateUserProperty signs the request parameters, serializes the body to
 * JSON, calls the API, unwraps the response, applies schedulers and adds the resulting
 * subscription. disposeClient cancels all pending subscriptions.
 */
package user.property

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RxSubscribeUtil
import app.json.JsonUtils
import app.net.SignParams
import app.params.RequestBodyFactory
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserPropertySafeBody
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import user.property.api.UserPropertyApi

/**
 * Data source - user property info updates
 */
class UserPropertyRepository {
    /**
     * The container is created on first use. Because disposeClient uses clear() and not dispose(),
     * it stays usable for later updates.
     */
    private val lazyClient = lazy { CompositeDisposable() }
    private val api: UserPropertyApi =
        ApiServiceFactory.createApi(UserPropertyApi::class.java, "create(...)")

    fun disposeClient() {
        getClient().clear()
    }

    fun getClient(): CompositeDisposable {
        return lazyClient.value
    }

    fun updateUserProperty(body: UserPropertySafeBody, subscriber: ApiSubscriber<Any>) {
        // params!! throws when build2 returns null, and that happens before any request or
        // subscription is made.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val info = JsonUtils.toJson(body)
        val requestBody = RequestBodyFactory.create(
            MediaType.Companion,
            "application/json; charset=utf-8",
            info,
            RequestBody.Companion,
            info
        )
        // The cast to Disposable throws if RxSubscribeUtil.subscribe returns any other type, and then
        // nothing is passed to b.
        getClient().add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.updateUserProperty(params!!, requestBody))
                    .compose(RxSchedulers.applySchedulers()),
                subscriber
            ) as Disposable
        )
    }
}
