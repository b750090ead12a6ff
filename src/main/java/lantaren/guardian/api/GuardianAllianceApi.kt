/*
 * Wraps the guardian-mode alliance endpoints of GuardianAllianceService in Rx calls that report to
 * an HttpObserver. Each method starts a request from RequestFactory with the caller's observer and
 * builds query parameters through RequestParamUtil or builder.build. Write calls also serialize a
 * JsonParams object into a JSON body. Every response stream is unwrapped with flatMapUnwrap,
 * composed with RxSchedulers.ioToMain, subscribed, and its disposable kept in disposables. dispose
 * clears that set, which cancels pending calls but leaves the container usable, so the owner
 * should call it when it goes away.
 */
package lantaren.guardian.api

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceBargainResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBuyResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainRecordBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianRequestCallSuccessBean
import app.util.JsonParams
import app.net.HttpObserver
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.flatMapUnwrap
import app.api.RxSubscribeHelper as ObservableHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import family.model.RequestFactory
import room.RoomParams as RoomIdHelper
import app.rx.RxSchedulers
import service.GuardianAllianceService
import app.dialog.support.RequestParamUtil
import io.reactivex.disposables.CompositeDisposable

/**
 * 守护模式战队API
 */
class GuardianAllianceApi {

    /**
     * The service is created once per instance and shared by every call.
     */
    val api: GuardianAllianceService = RetrofitServiceFactory.createService(GuardianAllianceService::class.java)
    /**
     * This set collects the subscription of every request so that dispose can cancel them
     * together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    fun dispose() {
        disposables.clear()
    }

    /**
     * 获取守护召唤信息
     */
    fun fetchGuardianBeastCallInfo(subscriber: HttpObserver<GuardianBeastCallInfoBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        // The room id is read from LantaRenManager when the call is made, not passed in, so it
        // follows whichever room is current.
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", LantaRenManager.getInstance().lantaRenId, builder)
        disposables.add(
            ObservableHelper.subscribe(
                api.getBeastCallInfo(params!!).flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 战队空间主数据
     * @param allianceId 战队id
     */
    fun fetchAllianceStation(allianceId: Long?, subscriber: HttpObserver<AllianceStationBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = RequestParamUtil.buildParams(builder.params, "alliance_id", allianceId, builder)
        disposables.add(
            ObservableHelper.subscribe(
                api.getAllianceStation(params!!).flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 分页查询砍价记录
     * @param allianceId 战队id
     * @param goodsId 战利品id
     * @param lastId 上一次查询结果中最后一条数据的id，为空或不大于-1时不传
     */
    fun fetchBargainRecords(allianceId: Long?, goodsId: Long?, lastId: Long?, subscriber: HttpObserver<BargainRecordBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        // Here alliance_id and goods_id go straight into the parameter map. last_id is added only
        // for a real cursor: null becomes -1 and fails the test, so a first page (null or -1)
        // sends no last_id, while a lastId of 0 is sent.
        builder.params.put("alliance_id", allianceId)
        builder.params.put("goods_id", goodsId)
        if ((lastId ?: -1L) > -1L) {
            builder.put("last_id", lastId)
        }
        // build runs after all the put calls, so last_id is included in the final parameters.
        val params = builder.build(MainApplication.getAppContext())
        disposables.add(
            ObservableHelper.subscribe(
                api.getBargainRecords(params!!).flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 设置守护召唤
     * @param callId 为-1时不传call_id
     */
    fun requestDravoTra(callId: Long? = -1L, subscriber: HttpObserver<GuardianRequestCallSuccessBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = builder.build(MainApplication.getAppContext())
        val json = JsonParams()
        // The room id is taken from the LantaRenManager instance and goes into the JSON body, not
        // the query.
        RoomIdHelper.putRoomId(LantaRenManager.getInstance(), json, "voice_room_id")
        // Only the -1 default skips call_id. A null callId is not -1, so it is put as is.
        if (callId != -1L) {
            json.put("call_id", callId)
        }
        // Because the media type declares UTF-8, toRequestBody encodes the JSON string in that
        // charset.
        val responseBody: RequestBody = json.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = api.requestDravoTra(params!!, responseBody)
        disposables.add(
            ObservableHelper.subscribe(
                observable.flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 战队砍价
     * @param allianceId 战队ID
     * @param goodsId 砍价商品id
     */
    fun requestAllianceBargain(allianceId: Long?, goodsId: Long?, subscriber: HttpObserver<AllianceBargainResultBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = builder.build(MainApplication.getAppContext())
        val json = JsonParams()
        // Both ids are put even when null, unlike the optional fields in the other calls.
        json.put("alliance_id", allianceId)
        json.put("goods_id", goodsId)
        val responseBody: RequestBody = json.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = api.requestAllianceBargain(params!!, responseBody)
        disposables.add(
            ObservableHelper.subscribe(
                observable.flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 购买征战商品
     * @param allianceId 战队ID
     * @param goodsId 征战商品ID
     */
    fun buyAllianceStation(allianceId: Long?, goodsId: Long?, subscriber: HttpObserver<AllianceStationBuyResultBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = builder.build(MainApplication.getAppContext())
        val json = JsonParams()
        json.put("alliance_id", allianceId)
        json.put("goods_id", goodsId)
        // The body has the same shape as in requestAllianceBargain; only the endpoint differs.
        val responseBody: RequestBody = json.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = api.buyAllianceStation(params!!, responseBody)
        disposables.add(
            ObservableHelper.subscribe(
                observable.flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * 守护模式公共接口
     */
    fun submitGuardianAction(subscriber: HttpObserver<Any>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = builder.build(MainApplication.getAppContext())
        val json = JsonParams()
        // An empty JSON object is sent as the body, so the endpoint gets only the query
        // parameters.
        val responseBody: RequestBody = json.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = api.submitGuardianAction(params!!, responseBody).flatMapUnwrap().compose(RxSchedulers.ioToMain())
        disposables.add(
            ObservableHelper.subscribe(
                observable,
                subscriber
            )
        )
    }
}
