/*
 * Turns each red packet call into a RedPacketService request. Each call fills a query map from
 * RequestFactory and the application context, and for POSTs also a JSON body from JsonParams. It
 * then hands the result to subscribe, which unwraps the HttpResponse, applies
 * RxSchedulers.ioToMain and keeps the Disposable in disposables.
 */
package redpacket

import app.api.RxSubscribeHelper as ObservableHelper
import app.api.flatMapUnwrap
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.net.HttpObserver
import app.rx.RxSchedulers
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.SendRedPacketBody
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse
import family.model.RequestFactory
import io.reactivex.Observable
import cn.ralvitor.retrofit.response.HttpResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.disposables.CompositeDisposable

/**
 * The red packet requests of the room and group red packet presenters. Each presenter holds its
 * own model, and clear() disposes every request it started.
 */
class RedPacketModel {

    val api: RedPacketService = RetrofitServiceFactory.createService(RedPacketService::class.java)

    /**
     * The subscription from every request in this class is handed to disposables through b().
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * clear(), unlike dispose(), leaves the CompositeDisposable open, so requests started
     * afterwards are still tracked and cleared the next time.
     */
    fun clear() {
        disposables.clear()
    }

    /** 拆红包：a password red packet sends its password along. */
    fun openRedPacket(redPacketId: Long, password: String?, subscriber: HttpObserver<OpenRedPacketInfoBean>) {
        val json = JsonParams()
        json.put("red_packet_id", redPacketId)
        // isNullOrEmpty drops both a null and an empty password, so an ordinary packet's body
        // holds red_packet_id alone.
        if (!password.isNullOrEmpty()) {
            json.put("password", password)
        }
        subscribe(api.openRedPacket(signedParams(subscriber), json.toBody()), subscriber)
    }

    /** 红包领取详情：pages by pageNo and the last record's id. */
    fun fetchRedPacketDetail(redPacketId: Long, pageNo: Int, lastId: Long, subscriber: HttpObserver<RedPacketDetailBean>) {
        // Values go into builder.params before build() turns the builder into the query map; the
        // !! throws a NullPointerException if build() returns null.
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        builder.params.put("red_packet_id", redPacketId)
        builder.params.put("page_no", pageNo)
        builder.params.put("last_id", lastId)
        subscribe(api.getRedPacketDetail(builder.build(MainApplication.getAppContext())!!), subscriber)
    }

    /** 群红包领取详情：pages by pageNo alone. */
    fun fetchGroupRedPacketDetail(redPacketId: Long, pageNo: Int, subscriber: HttpObserver<GroupRedPacketDetailBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        builder.params.put("red_packet_id", redPacketId)
        builder.params.put("page_no", pageNo)
        subscribe(api.getGroupRedPacketDetail(builder.build(MainApplication.getAppContext())!!), subscriber)
    }

    /** 发房间红包 */
    fun sendRedPacket(body: SendRedPacketBody, subscriber: HttpObserver<RedPacketInfoBean>) {
        // Five fields of SendRedPacketBody are copied into the body, each under a key spelled like
        // the field.
        val json = JsonParams()
        json.put("amount", body.amount)
        json.put("number", body.number)
        json.put("receive_second", body.receive_second)
        json.put("room_id", body.room_id)
        json.put("room_name", body.room_name)
        subscribe(api.sendRedPacket(signedParams(subscriber), json.toBody()), subscriber)
    }

    /** 群红包配置：a null type is left out. */
    fun fetchGroupRedPacketConfig(type: String?, subscriber: HttpObserver<GroupRedPacketConfigBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        // A null type puts no type key at all, rather than an empty value.
        if (type != null) {
            builder.params.put("type", type)
        }
        subscribe(api.getGroupRedPacketConfig(builder.build(MainApplication.getAppContext())!!), subscriber)
    }

    /** 发群红包：every value goes in the body as given, nulls left out. */
    fun sendGroupRedPacket(
        redWish: String?,
        money: Long?,
        mineTime: Int?,
        type: Int?,
        password: String?,
        subscriber: HttpObserver<SendGroupRedPacketResponse>
    ) {
        val json = JsonParams()
        // Each let runs only for a non-null value, so the server sees only the fields the caller
        // set; zero or empty values are still sent.
        redWish?.let { json.put("red_wish", it) }
        money?.let { json.put("money", it) }
        mineTime?.let { json.put("mine_time", it) }
        type?.let { json.put("type", it) }
        password?.let { json.put("password", it) }
        subscribe(api.sendGroupRedPacket(signedParams(subscriber), json.toBody()), subscriber)
    }

    /**
     * Shared by the three POST calls: the builder gets no values of its own here, and a null build
     * throws through !!.
     */
    private fun signedParams(subscriber: HttpObserver<*>): Map<String, Any> =
        RequestFactory.newRequest(subscriber, "subscriber").build(MainApplication.getAppContext())!!

    /**
     * The whole JsonParams object becomes one JSON text sent with a UTF-8 JSON media type.
     */
    private fun JsonParams.toBody(): RequestBody =
        jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * Generic over the data type T, so one helper serves all six calls; the observer's type must
     * match the service method's.
     */
    private fun <T> subscribe(observable: Observable<HttpResponse<T>>, subscriber: HttpObserver<T>) {
        // Keeping the returned Disposable lets clear() cancel a request still in flight.
        disposables.add(
            ObservableHelper.subscribe(
                observable.flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }
}
