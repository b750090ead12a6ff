/*
 * Builds and sends the play-list and song requests of SingApi. These cover creating and deleting
 * play lists and songs, list and page queries, an id body with optional before and after ids, and
 * pick-guide queries for a set of user ids. Two more requests submit either songs or singers to a
 * room. Each request method builds params with the application context, puts its data either into
 * those params or into a UTF-8 JSON body, and runs the API observable through
 * RxUtils.flatMapWithHandler. It subscribes the caller's ApiSubscriber with
 * RxSubscribeHelper.subscribeWithCompose, and every returned Disposable joins one
 * CompositeDisposable that clearRequests empties.
 */
package app.sing3

import app.sing.api.SingApi
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.bean.sing.SingGuide
import app.util.JsonParams
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import app.net.SignParams as RequestParams
import app.fenvavo.RxUtils
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import io.reactivex.disposables.CompositeDisposable

class SingRepo {
    private val api: SingApi =
        ApiServiceFactory.createApi(SingApi::class.java)
    /**
     * Shared by every request method; clear() disposes pending calls but leaves the container
     * usable for later ones.
     */
    private val disposables = CompositeDisposable()

    fun createSingPlayList(name: String, singPlayListId: Long, subscriber: ApiSubscriber<SingBean>) {
        // The body comes from this ReportParams holder with title = name plus sing_play_list_id,
        // while params2 gets no entries and is passed as the separate params argument.
        val params = ReportParams.createParams("title", name)
        params.put("sing_play_list_id", singPlayListId)
        val params2 = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.params.toString())
        val r = api.addSing(params2, requestBody)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    fun clearRequests() {
        disposables.clear()
    }

    fun deleteSing(id: Long, subscriberSing: ApiSubscriber<Any>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        // The id is passed as its own argument rather than inside params or a body; params is
        // built with no entries.
        val r = api.deletePlayItem(id, params)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriberSing))
    }

    fun deleteSingPlayList(id: Long, subscriberSing: ApiSubscriber<Any>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val r = api.deleteSing(id, params)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriberSing))
    }

    fun getSingForms(targetUid: Long, subscriberList: ApiSubscriber<SingFormBaseListBean>) {
        val params = RequestParams.Builder()
        // targetUid is the only request data and is sent as the params entry target.
        params.params["target"] = targetUid
        val request = api.getPlayList(params.build(MainApplication.getAppContext()))
        val observable =
            RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriberList))
    }

    fun searchSingForms(formName: String, subscriberSing: ApiSubscriber<SingFormListBean>) {
        val p = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        // The body carries a single name entry equal to formName, built through ReportParams as in
        // createSingPlayList.
        val json = ReportParams.createParams("name", formName).params.toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        val request = api.addPlayList(p, body)
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriberSing))
    }

    fun createSingForm(id: Long, formName: String, subscriberSing: ApiSubscriber<SingFormListBean>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        // Unlike searchSingForms, the body names the list by id as well as giving its name.
        val jsonParams = JsonParams()
        jsonParams.put("id", id)
        jsonParams.put("name", formName)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.params.toString())
        val request = api.updatePlayList(params, requestBody)
        val observable =
            RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriberSing))

    }

    fun getSingList(formId: Long, singId: Long = 0, singInId: Long = 0,
                    subscriberSings: ApiSubscriber<Any>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("id", formId)
        // Each of the two extra ids is sent only when positive, so the defaults of 0 omit it:
        // singId = 5 with singInId = 0 gives a body of id = formId and after_id = 5.
        if ((singId > 0)) jsonParams.put("after_id", singId)
        if (singInId > 0) jsonParams.put("before_id", singInId)
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonBody = RequestBody.create(type, jsonParams.params.toString())
        val request = api.sortPlayList(params, jsonBody)
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriberSings))
    }

    fun getSingGuide(
        uids: List<Long>,
        lantaRenId: Long,
        subscriber: ApiSubscriber<SingGuide>
    ) {
        // Joins the ids with commas and then removes the trailing one: [3, 7] builds "3,7," and
        // becomes "3,7". An empty list skips the delete and sends uids with no ids in it.
        val sb = StringBuilder()
        for (id in uids) {
            sb.append(id).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.lastIndex)
        }
        val params = RequestParams.Builder()
        params.params["uids"] = sb.toString()
        params.params["voice_room_id"] = lantaRenId
        val request  = api.getPickGuide(params.build(MainApplication.getAppContext()))
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriber))
    }

    fun getSingPlayListSings(
        page: Int,
        targetUid: Long,
        playListId: Long,
        source: Int,
        subscriber: ApiSubscriber<BasePageBean<SingBean>>,
    ) {
        val paramsBuilder = RequestParams.Builder()
        paramsBuilder.params["page"] = page
        paramsBuilder.params["target"] = targetUid
        paramsBuilder.params["sing_play_list_id"] = playListId
        paramsBuilder.params["source"] = source
        // Page size is fixed at 30; page, target, sing_play_list_id and source are all sent on
        // every call as given.
        paramsBuilder.params["size"] = 30

        val params = paramsBuilder.build(MainApplication.getAppContext())
        val request = api.getSingListV2(params)
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriber))

    }

    /**
     * Builds exactly the same request as getSingGuide, including the comma join of uids and the
     * trailing-comma removal.
     */
    fun getSingGuides(uids: List<Long>, lantaRenId: Long, subscriber: ApiSubscriber<SingGuide>) {
        val sb = StringBuilder()
        for (id in uids) {
            sb.append(id).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.lastIndex)
        }
        val params = RequestParams.Builder()
        params.params["uids"] = sb.toString()
        params.params["voice_room_id"] = lantaRenId
        val request  = api.getPickGuide(params.build(MainApplication.getAppContext()))
        val observable = RxUtils.flatMapWithHandler(request)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, subscriber))
    }

    fun addSingsToRoom(
        chatRoomId: Long, liveRecordId: Long,
        lantaRenId: Long,
        singerUid: Long, singList: List<SingBean>,
        subscriber: ApiSubscriber<WalletBean>
    ) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("chat_room_id", chatRoomId)
        jsonParams.put("live_record_id", liveRecordId)
        jsonParams.put("voice_room_id", lantaRenId)
        jsonParams.put("singer_uid", singerUid)
        // Adds one JSON object per song, holding sing_id and type, in the list's order; an empty
        // singList sends an empty sing_list array.
        val songs = JSONArray()
        for (song in singList) {
            val json = JsonParams()
            json.put("sing_id", song.id)
            json.put("type", song.type)
            songs.put(json.params)
        }
        // The array is nested as a value inside the top-level JSON object, next to the room ids
        // and singer_uid.
        jsonParams.put("sing_list", songs)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.params.toString())
        val r = api.pickSong(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }

    fun addSingers(
        chatRoomId: Long, liveRecordId: Long, lantaRenId: Long,
        singerUIDs: Collection<Long>,
        subscriber: ApiSubscriber<WalletBean>
    ) {
        val params = RequestParams.Builder()
            .build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("chat_room_id", chatRoomId)
        jsonParams.put("live_record_id", liveRecordId)
        jsonParams.put("voice_room_id", lantaRenId)
        val singers = JSONArray()
        // The uids go in as bare numbers, in the order the Collection iterates them; nothing here
        // removes duplicates.
        for (uid in singerUIDs) {
            singers.put(uid)
        }
        jsonParams.put("singer_uids", singers)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonParams.params.toString())
        // Uses the same pickSong call as addSingsToRoom, but the body carries singer_uids and has
        // no singer_uid or sing_list.
        val r = api.pickSong(params, body)
        val ob = RxUtils.flatMapWithHandler(r)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(ob, subscriber))
    }
}
