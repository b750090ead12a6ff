/*
 * Each request method builds signed parameters with the application context, passes the API's
 * Observable through RxFlatMapHelper.flatMapUnwrap, subscribes the caller's observer with
 * RxSubscribeHelper.subscribeWithCompose and keeps the returned Disposable. clear disposes all of
 * them at once but leaves the container open, so the same model can send requests again
 * afterwards. Results reach only the observer each method is given; the model keeps no state
 * besides the disposables.
 */
package userinfo

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.net.HttpObserver
import app.net.SignParams
import app.profile.api.UserProfileApi
import app.json.JsonUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AnchorAuthBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean
import cn.lannenia.peanut.bean.AnchorAuthInfoBean
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import cn.lannenia.peanut.bean.UserProfileBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 用户资料的请求，以及主播认证绑定第三方账号（抖音、微博）的请求。clear 取消进行中的请求。
 */
class UserInfoModel {
    /**
     * One service instance serves all five calls.
     */
    private val profileApi: UserProfileApi = ApiServiceFactory.createApi(UserProfileApi::class.java)
    private val disposables = CompositeDisposable()

    fun clear() {
        // CompositeDisposable.clear, unlike dispose, lets later add calls keep working.
        disposables.clear()
    }

    /**
     * 资料卡用的用户资料。
     */
    fun getUserSummary(uid: Long, observer: HttpObserver<UserProfileBean>) {
        // need_user_info is always 1 here; target_uid picks whose profile comes back.
        val params = SignParams.ParamsBuilder()
            .put("need_user_info", 1)
            .put("target_uid", uid)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.getUserProfile(params)), observer)
        )
    }

    /**
     * 勋章馆页用的用户勋章馆。
     */
    fun getUserMedalHall(uid: Long, observer: HttpObserver<UserMedalHallInfoBean>) {
        val params = SignParams.ParamsBuilder()
            .put("target_uid", uid)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.getUserMedalHall(params)), observer)
        )
    }

    /**
     * Serializes any body to JSON with a UTF-8 JSON content type; both postDy calls send their
     * body this way.
     */
    private fun jsonBody(body: Any): RequestBody =
        JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * 抖音授权码换 access_token 和 open_id。
     */
    fun postDyAccessToken(body: AnchorAuthBody, dyObservable: HttpObserver<AnchorAuthInfoBean>) {
        // No extra parameters are added: the auth data travels only in the JSON body.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.postDyAccessToken(params, jsonBody(body))), dyObservable)
        )
    }

    /**
     * access_token 对应的抖音用户信息。
     */
    fun postDyUserInfo(body: AnchorAuthDYUserBody, dyObservable: HttpObserver<AnchorAuthDYUserInfoBean>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.postDyUserInfo(params, jsonBody(body))), dyObservable)
        )
    }

    /**
     * 绑定第三方账号：account 为账号名，type 为 DY、DY_ID 或 WB。
     */
    fun putUserInfoThird(account: String, type: String, observer: HttpObserver<Any>) {
        // Unlike the postDy calls, account and type go in the signed parameters and no body is
        // sent.
        val params = SignParams.ParamsBuilder()
            .put("account", account)
            .put("type", type)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.putUserInfoThird(params)), observer)
        )
    }
}
