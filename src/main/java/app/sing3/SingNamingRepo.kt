/*
 * Wraps two naming requests for one song: fetching a naming configuration by song id, and posting
 * a chosen naming as a JSON body. Both methods take the same path. Each builds params with the
 * application context and passes the API observable through RxUtils.flatMapWithHandler. It then
 * subscribes the caller's ApiSubscriber with RxSubscribeHelper.subscribeWithCompose and keeps the
 * returned Disposable in one shared CompositeDisposable, which clearRequests empties.
 */
package app.sing3

import app.sing.api.SingNamingApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.sing.SingNamingConfigBean
import cn.lannenia.peanut.bean.sing.SingNamingSuccessBean
import app.util.JsonParams
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.net.SignParams as RequestParams
import app.fenvavo.RxUtils
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import io.reactivex.disposables.CompositeDisposable

class SingNamingRepo {
    private val api: SingNamingApi = ApiServiceFactory.createApi(SingNamingApi::class.java)
    /**
     * Holds every subscription this repo starts; clear() disposes them but, unlike dispose(),
     * leaves the container accepting new ones, so the repo stays usable after clearRequests.
     */
    private val disposables = CompositeDisposable()

    fun clearRequests() {
        disposables.clear()
    }

    fun fetchNamingConfig(singId: Long, subscriber: ApiSubscriber<SingNamingConfigBean>) {
        val params = RequestParams.Builder()
        // The song id is the only request data here and travels as the naming_sing_id entry of the
        // params, not in a body.
        params.params["naming_sing_id"] = singId
        val request = api.getNamingConfig(params.build(MainApplication.getAppContext()))
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriber))
    }

    fun saveNaming(
        chatRoomId: Long?,
        liveRecordId: Long?,
        lantaRenId: Long?,
        giftId: Long?,
        giftNum: Int?,
        namingConfigKey: String?,
        singId: Long?,
        subscriber: ApiSubscriber<SingNamingSuccessBean>
    ) {
        // The params object gets no entries of its own; all seven fields go in the JSON body
        // below, with lantaRenId sent under the key voice_room_id.
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("chat_room_id", chatRoomId)
            put("live_record_id", liveRecordId)
            put("voice_room_id", lantaRenId)
            put("gift_id", giftId)
            put("gift_num", giftNum)
            put("naming_config_key", namingConfigKey)
            put("sing_id", singId)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.postSingNaming(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }
}
