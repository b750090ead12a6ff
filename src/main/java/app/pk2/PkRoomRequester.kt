/*
 * Sends PK-related requests through PkApi. Each call builds fresh signed params from the
 * application context, unwraps the response with RxFlatMapHelper.flatMapUnwrap, and hands it to
 * the caller's subscriber. Every resulting subscription goes into one CompositeDisposable, so
 * release() drops them all at once. Open and quit requests send their bean as a JSON body.
 * openRoomPk picks between two endpoints depending on LantaRenManager's heart-rate state.
 */
package app.pk2

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import io.reactivex.disposables.CompositeDisposable
import app.api.RxSubscribeHelper as HttpSubscribeHelper
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.pk.api.PkApi
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PkRoomRequester {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Created once per instance, so all requests from this requester share one service proxy.
     */
    private val pkApi: PkApi = RetrofitServiceFactory.createService(PkApi::class.java)

    fun release() {
        // clear() disposes every tracked subscription but keeps the container usable, so new
        // requests can still be issued after release.
        compositeDisposable.clear()
    }

    /**
     * This call uses subscribeWithCompose with an ApiSubscriber, and no RxSchedulers.ioToMain() is
     * composed here, unlike quitRoomPk and openRoomPk.
     */
    fun fetchPkTimers(subscriber: ApiSubscriber<PKTimersBean>) {
        val previewTimers = pkApi.getPkTimes(
            SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        )
        compositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(previewTimers), subscriber)
        )
    }

    fun quitRoomPk(postQuitRoomPKBean: PostQuitRoomPKBean, subscriber: HttpObserver<PKInfoBean?>) {
        // Serialises the bean with JsonUtils into a UTF-8 JSON body, unwraps the response and
        // switches it with ioToMain before the HttpObserver receives a nullable PKInfoBean.
        compositeDisposable.add(HttpSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(pkApi.quitPk(
            SignParams.ParamsBuilder().create(MainApplication.getAppContext()),
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JsonUtils.objToJsonString(postQuitRoomPKBean)
            )
        )).compose(RxSchedulers.ioToMain()), subscriber))
    }

    fun openRoomPk(postOpenRoomPKBean: PostOpenRoomPKBean, subscriber: HttpObserver<PKInfoBean?>) {
        // When heart rate is open, the same JSON body goes to updatePk instead of openPk, so an
        // existing PK is updated rather than opened again. Both branches then share the unwrap and
        // subscription below.
        val apiObservable = if (LantaRenManager.getInstance().isHeartRateOpened) {
            pkApi.updatePk(
                SignParams.ParamsBuilder().create(MainApplication.getAppContext()),
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtils.objToJsonString(postOpenRoomPKBean)
                )
            )
        } else {
            pkApi.openPk(
                SignParams.ParamsBuilder().create(MainApplication.getAppContext()),
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtils.objToJsonString(postOpenRoomPKBean)
                )
            )
        }
        compositeDisposable.add(HttpSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(apiObservable).compose(RxSchedulers.ioToMain()), subscriber))
    }
}
