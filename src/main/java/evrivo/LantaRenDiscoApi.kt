/*
 * Each public call builds the signed common parameters, sends one DiscoApi request and subscribes
 * the caller's HttpObserver, which receives the reply. The four POST calls serialize their body
 * object to JSON. The interaction and program lookups send no body and put the two record ids
 * among the query parameters instead.
 */
package evrivo

import app.dialog.support.ApiServiceFactory
import app.lantaren.disco.DiscoApi
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.bean.LantaRenDiscoBody
import cn.lannenia.peanut.bean.LantaRenDiscoInfoBean
import cn.lannenia.peanut.bean.LantaRenDiscoInteractionBody
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.disposables.CompositeDisposable

/**
 * 语音房蹦迪的请求：开启、关闭、互动、节目列表、背景音乐和游戏登录。每个请求都交给
 * disposables，cancelRequests 取消全部。
 */
class LantaRenDiscoApi {
    /**
     * Built once for each instance by ApiServiceFactory, and shared by all calls of this object.
     */
    private val service = ApiServiceFactory.create(DiscoApi::class.java)
    private val disposables = CompositeDisposable()

    fun cancelRequests() {
        // clear disposes every held request, so their observers get no more calls, yet the
        // composite stays usable for later requests.
        disposables.clear()
    }

    /**
     * 开启迪厅
     */
    fun updateDisco(body: LantaRenDiscoBody, observer: HttpObserver<Any?>) {
        // The reply's data is untyped, so the observer takes Any?.
        request(service.openDisco(signParams(), toBody(body)), observer)
    }

    /**
     * 关闭迪厅
     */
    fun createDisco(body: LantaRenDiscoBody, observer: HttpObserver<Any?>) {
        request(service.closeDisco(signParams(), toBody(body)), observer)
    }

    fun operateDisco(body: LantaRenDiscoInteractionBody, observer: HttpObserver<OperateDiscoInfoBean?>) {
        request(service.operateDisco(signParams(), toBody(body)), observer)
    }

    fun updateBgMusicStatus(body: BgMusicStatus, observer: HttpObserver<Any?>) {
        request(service.updateMusicStatus(signParams(), toBody(body)), observer)
    }

    fun getInteractionInfo(lantaRenId: Long, discoId: Long, observer: HttpObserver<LantaRenInteractionInfoBean?>) {
        // The two ids travel as query parameters, with no body.
        request(service.getDiscoInteraction(recordParams(lantaRenId, discoId)), observer)
    }

    fun getDiscoProgramList(lantaRenId: Long, discoId: Long, observer: HttpObserver<DiscoProgramListBean?>) {
        request(service.getDiscoPrograms(recordParams(lantaRenId, discoId)), observer)
    }

    fun getDiscoInfo(observer: HttpObserver<LantaRenDiscoInfoBean>) {
        request(service.getDiscoLogin(signParams()), observer)
    }

    /**
     * The cast is unchecked: the observer's type must match what the service call returns, or the
     * mismatch shows only where the data is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> request(observable: Observable<out HttpResponse<*>>, observer: HttpObserver<T>) {
        // subscribeWith hands back the observer itself, which the composite holds so
        // cancelRequests can dispose it.
        disposables.add(
            (observable as Observable<HttpResponse<T>>)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer)
        )
    }

    /**
     * Runs a new ParamsBuilder on each call, with the application context.
     */
    private fun signParams(): MutableMap<String, Any> =
        SignParams.ParamsBuilder().build(AppContextHolder.getContext())

    private fun recordParams(lantaRenId: Long, discoId: Long): MutableMap<String, Any> =
        signParams().apply {
            // These are the keys the server reads: live_record_id holds lantaRenId and
            // discos_record_id holds discoId.
            put("live_record_id", lantaRenId)
            put("discos_record_id", discoId)
        }

    /**
     * Uses a new Gson per call; the body is sent as UTF-8 JSON.
     */
    private fun toBody(body: Any): RequestBody =
        Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
