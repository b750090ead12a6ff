/*
 * Wraps the guard API calls that load the guard-opening page, list guards and pay for a guard.
 * Each call builds parameters with SignParams against the application context, unwraps the
 * response with RxFlatMapHelper, runs the work on IO, delivers results on the main thread, and
 * subscribes the caller's HttpObserver. Every subscription goes into one CompositeDisposable, so
 * release() cancels all pending requests at once. After clear the container still accepts new
 * subscriptions, so the repository can keep making calls.
 */
package app.tellalia

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.guard.GuardApi
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import app.api.RxSubscribeHelper
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayTellaLiaBean
import cn.lannenia.peanut.bean.guard.TellaLiaBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TellaLiaRepository {
    private val disposables = CompositeDisposable()
    /**
     * The service is created once per repository and shared by all three calls.
     */
    private val guardApi = RetrofitServiceFactory.createService(GuardApi::class.java)

    /**
     * Sent as the size parameter of every list request.
     */
    val pageSize = 15

    fun release() {
        disposables.clear()
    }

    /**
     * 获取开通房间守护页面信息
     * @param subscriber
     */
    fun getOpenGuardPageInfo(
        voice_room_id: Long?,
        live_record_id: Long?,
        room_guard_type: String?,
        subscriber: HttpObserver<OpenGuardPageInfoBean>
    ) {
        val params = SignParams.ParamsBuilder()
            .addParam("room_guard_type", room_guard_type)
            .addParam("voice_room_id", voice_room_id)
            .addParam("live_record_id", live_record_id)
            .create(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    guardApi.openGuardPage(params)
                ).compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * The page number is passed through unchanged, together with the room id, guard type and the
     * fixed pageSize.
     */
    fun getTellaLiaList(lantaRenId: Long, guardType: String, page: Int, subscriber: HttpObserver<BasePageBean<TellaLiaBean>>) {
        disposables.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    guardApi.guardList(
                        SignParams.ParamsBuilder().addParam("voice_room_id", lantaRenId)
                            .addParam("room_guard_type", guardType)
                            .addParam("page", page)
                            .addParam("size", pageSize)
                            .create(MainApplication.getAppContext())
                    )
                )
                    .compose(RxSchedulers.ioToMain<BasePageBean<TellaLiaBean>>()),
                subscriber
            )
        )
    }

    /**
     * 开通房间守护-支付
     */
    fun postPayTellaLia(postPayTellaLiaBean: PostPayTellaLiaBean, subscriber: HttpObserver<Any?>) {
        // The payment bean is serialized to JSON by JsonUtils and sent as the body with a UTF-8
        // JSON media type. The signed parameters carry no values of their own.
        disposables.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    guardApi.postPayGuard(
                        SignParams.ParamsBuilder().create(MainApplication.getAppContext()),
                        RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.objToJsonString(postPayTellaLiaBean))
                    )
                ).compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }
}
