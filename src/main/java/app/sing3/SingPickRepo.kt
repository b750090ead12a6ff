/*
 * Drives the pick flow of a voice room over SongPickApi. It starts and ends a host pick, sets
 * picker and singer status, pages two lists of picks, and starts, checks, finishes or sends a tab
 * value for a single pick. Each request method builds params with the application context and
 * carries its data as query entries or a UTF-8 JSON body. It runs the API observable through
 * RxUtils.flatMapWithHandler and subscribes the caller's ApiSubscriber with
 * RxSubscribeHelper.subscribeWithCompose. The returned Disposables share one CompositeDisposable,
 * so clearRequests cancels every call still pending, and each request sends lantaRenId under the
 * key voice_room_id.
 */
package app.sing3

import app.sing.api.SongPickApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.sing.SingPickStartCheckBean
import app.util.JsonParams
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.net.SignParams as RequestParams
import app.fenvavo.RxUtils
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import io.reactivex.disposables.CompositeDisposable

class SingPickRepo {
    private val api: SongPickApi = ApiServiceFactory.createApi(SongPickApi::class.java)
    /**
     * Shared by every request method; clear() disposes pending calls yet keeps the container open
     * for later requests.
     */
    private val disposables = CompositeDisposable()

    fun clearRequests() {
        disposables.clear()
    }

    /**
     * Uses the same hostPick call and body shape as updateSingerStatus; only the role string
     * differs, here "PICKER", and uid is sent as target_uid.
     */
    fun updatePickerStatus(uid: Long, status: Int, lantaRenId: Long, subscriber: ApiSubscriber<SingPickBean>) {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("target_uid", uid)
            put("role", "PICKER")
            put("status", status)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.hostPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    /**
     * Mirrors updatePickerStatus with role "SINGER"; status is passed through as given, with no
     * range check in this method.
     */
    fun updateSingerStatus(uid: Long, status: Int, lantaRenId: Long, subscriber: ApiSubscriber<SingPickBean>) {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("target_uid", uid)
            put("role", "SINGER")
            put("status", status)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.hostPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    /**
     * The body holds only voice_room_id and no pick_id, unlike finishPick, which names one pick
     * inside the room.
     */
    fun closePick(lantaRenId: Long, subscriber: ApiSubscriber<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("voice_room_id", lantaRenId)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.endHostPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    /**
     * The subscriber comes before the optional playerName, which defaults to "" and, unlike the
     * type in startPick, is written under type even when blank.
     */
    fun createPick(
        lantaRenId: Long, subscriber: ApiSubscriber<SingPickBean>,
        playerName: String? = "",
    ) {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("type", playerName)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.startHostPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    fun getPickPage(
        page: Int,
        lantaRenId: Long,
        lastId: Long,
        seat: Int,
        subscriber: ApiSubscriber<PickBasePageBean>
    ) {
        val params = RequestParams.Builder()
        params.params["page"] = page
        params.params["voice_room_id"] = lantaRenId
        // Page size is fixed at 30; page and last_id are both sent on every call.
        params.params["size"] = 30
        params.params["last_id"] = lastId
        // A negative seat leaves the key out: seat = -1 sends no seat entry, while seat = 0 sends
        // seat = 0.
        if (seat >= 0) {
            params.put("seat", seat)
        }
        val r = api.getAlreadyPickList(params.build(MainApplication.getAppContext()))
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    fun setPickTab(
        pickId: Long,
        lantaRenId: Long,
        tabType: Int,
        subscriberSing: ApiSubscriber<Any>
    ) {
        // The body holds pick_id, voice_room_id and tab = tabType; the subscriber is typed Any, so
        // no particular result shape is read here.
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("pick_id", pickId)
            put("voice_room_id", lantaRenId)
            put("tab", tabType)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.deletePick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriberSing))
    }

    /**
     * The body identifies one pick by pick_id within the room and carries no other fields.
     */
    fun finishPick(pickId: Long, lantaRenId: Long, subscriberSing: ApiSubscriber<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("pick_id", pickId)
            put("voice_room_id", lantaRenId)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.endPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriberSing))
    }

    fun getPickHistory(
        page: Int,
        lantaRenId: Long,
        lastId: Long,
        seat: Int,
        subscriberSing: ApiSubscriber<PickBasePageBean>
    ) {
        // Builds the same query as getPickPage, with page, size 30, last_id and seat only when
        // seat >= 0, but sends it to getNoSongPickList.
        val params = RequestParams.Builder()
        params.params["page"] = page
        params.params["voice_room_id"] = lantaRenId
        params.params["size"] = 30
        params.params["last_id"] = lastId
        if (seat >= 0) {
            params.put("seat", seat)
        }
        val r = api.getNoSongPickList(params.build(MainApplication.getAppContext()))
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriberSing))
    }

    fun startPick(pickId: Long, lantaRenId: Long, subscriber: ApiSubscriber<SingPickBean>, type: String? = "") {
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("pick_id", pickId)
            put("voice_room_id", lantaRenId)
            // isNullOrBlank drops null, empty and whitespace-only values: type = " " sends only
            // pick_id and voice_room_id.
            if (!type.isNullOrBlank()) {
                put("type", type)
            }
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.startPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    fun checkPickStart(
        pickId: Long, lantaRenId: Long,
        subscriber: ApiSubscriber<SingPickStartCheckBean>, type: String? = ""
    ) {
        // Builds the same body as startPick, including the blank-type rule, but sends it to
        // checkStartPick and parses the answer as SingPickStartCheckBean.
        val params = RequestParams.Builder().build(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("pick_id", pickId)
            put("voice_room_id", lantaRenId)
            if (!type.isNullOrBlank()) {
                put("type", type)
            }
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.params.toString())
        val r = api.checkStartPick(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }
}
