/*
 * Wraps the account service built by the service factory so callers can update their account with
 * JSON, fetch their own account, list accounts by scene, or look one up by uid. Each method builds
 * request parameters from the caller's subscriber, passes the service call through
 * RxUtils.flatMapWithHandler, subscribes it to that subscriber via RxSubscribeHelper, and stores
 * the returned disposable in one shared CompositeDisposable. Results reach callers only through
 * the subscriber, since no method returns anything. Calling dispose() cancels every request still
 * pending.
 */
package account.network

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxSubscribeHelper
import app.dialog.support.RequestParamUtil as RequestParamHelper
import app.dialog.support.RequestParamsFactory
import app.dialog.support.SubscriberParamsFactory
import app.dialog.support.RequestParamUtil
import app.fenvavo.RxUtils
import app.service.AccountService
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable

class AccountApi {

    /**
     * Created once per AccountApi, and all four request methods share it.
     */
    private val accountService: AccountService =
        RetrofitServiceFactory.createService(AccountService::class.java)

    /**
     * Holds the disposable of every request started here, so one clear() cancels them all.
     */
    private val executor = CompositeDisposable()

    /**
     * Uses clear() rather than dispose(), so the container stays usable and later requests on this
     * instance still get tracked.
     */
    fun dispose() {
        executor.clear()
    }

    /**
     * The same json string is used twice: once as the "jsonContent" request parameter and once as
     * the raw request body.
     */
    fun updateAccountJson(json: String, subscriber: ApiSubscriber<AccountInfo>) {
        // The !! on params means a null result from build2 throws a NullPointerException before
        // any request is sent.
        val params = SubscriberParamsFactory.createSubscriberParams(
            json, "jsonContent", subscriber, "subscriber"
        ).build2(MainApplication.getAppContext())
        // Marks the body as UTF-8 JSON. If the media type string failed to parse,
        // toMediaTypeOrNull would give null and the body would have no content type.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), json
        )
        executor.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxUtils.flatMapWithHandler(accountService.updateAccountJson(params!!, body)),
                subscriber
            )
        )
    }

    fun fetchAccountInfo(subscriber: ApiSubscriber<AccountInfo>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
            .build2(MainApplication.getAppContext())
        executor.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxUtils.flatMapWithHandler(accountService.fetchAccountInfo(params!!)),
                subscriber
            )
        )
    }

    /**
     * Unlike the two methods above, this one does not pass its params through build2. buildParams
     * gets the factory's param map together with the factory object itself.
     */
    fun fetchAccountsByScene(
        sceneType: Int,
        subscriber: ApiSubscriber<AccountsBean>
    ) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        // Adds sceneType under the key "scene_type". For example, sceneType 3 is sent as
        // scene_type=3.
        val map = RequestParamUtil.buildParams(params.params, "scene_type", sceneType, params)
        executor.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxUtils.flatMapWithHandler(accountService.fetchAccountsByScene(map!!)),
                subscriber
            )
        )
    }

    fun fetchAccountByUid(uid: Long, subscriber: ApiSubscriber<AccountInfo>) {
        val requester = RequestParamsFactory.createParams(subscriber, "subscriber")
        // Adds uid under the key "login_uid". A null map from buildParams throws at the !! below.
        val param = RequestParamHelper.buildParams(requester.params, "login_uid", uid, requester)
        executor.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxUtils.flatMapWithHandler(accountService.fetchAccountByUid(param!!)),
                subscriber
            )
        )
    }
}
