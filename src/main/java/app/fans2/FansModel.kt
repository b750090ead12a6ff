/*
 * Sends the fans-club API calls. Each method fills a SignParams builder, builds the map with the
 * application context, calls the matching FansApi method and unwraps it with flatMapUnwrap. It
 * subscribes the caller's ApiSubscriber and registers the subscription through addRequest;
 * FansPresenter.clear calls this model's clear. Room-scoped calls read the room id from
 * LantaRenManager each time they run.
 */
package app.fans2

import app.api.flatMapUnwrap
import app.net.SignParams as HttpParams
import v9.ApiSubscriber
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.fans.FansHome
import cn.lannenia.peanut.bean.room.fans.FansMember
import cn.lannenia.peanut.bean.room.fans.FansOwnPrivilege
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.mvp.model.BaseApiModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FansModel : BaseApiModel<FansApi>() {

    override fun getServiceClass(): Class<FansApi> {
        return FansApi::class.java
    }


    fun fetchFansHome(subscriber: ApiSubscriber<FansHome>) {
        val params = HttpParams.Builder()
        val lantaRenId = LantaRenManager.getInstance().getLantaRenId()
        // The room id is read from LantaRenManager when the call is made, not passed in by the
        // caller.
        params.params.put("voice_room_id", lantaRenId)
        val map = params.build(MainApplication.getAppContext())
        val observable = service.fetchHome(map).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }

    /**
     * Pages hold a fixed 20 members, and this list is keyed by the owner id passed in, not the
     * current room.
     */
    fun fetchFansMembers(ownerId: Long, currentPage: Int, subscriber: ApiSubscriber<BasePageBean<FansMember>>) {
        val params = HttpParams.Builder()
        params.params.put("page", currentPage)
        params.params.put("size", 20)
        params.params.put("owner", ownerId)
        val map = params.build(MainApplication.getAppContext())
        val observable = service.fetchMembers(map).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }


    /**
     * 获取守护特权数据
     * @param subscriber
     */
    fun fetchOwnPrivilege(subscriber: ApiSubscriber<FansOwnPrivilege>) {
        val params = HttpParams.Builder()
        val lantaRenId = LantaRenManager.getInstance().getLantaRenId()
        // Uses the same room-id key as fetchFansHome.
        params.params.put("voice_room_id", lantaRenId)
        val map = params.build(MainApplication.getAppContext())
        val observable = service.fetchPrivilege(map).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }


    /**
     * 获取粉丝列表
     * @param currentPage
     * @param subscriber
     */
    fun fetchLiveRecordFans(currentPage: Int, subscriber: ApiSubscriber<BasePageBean<FansMember>>) {
        val params = HttpParams.Builder()
        params.params.put("page", currentPage)
        params.params.put("size", 20)

        val lantaRenId = LantaRenManager.getInstance().getLantaRenId()
        // This endpoint takes the room id under "lantaRenId" rather than "voice_room_id".
        params.params.put("lantaRenId", lantaRenId)

        // The "liveRecordId" field is filled from getSessionDuration().
        val liveRecordId = LantaRenManager.getInstance().getSessionDuration()
        params.params.put("liveRecordId", liveRecordId)
        val map = params.build(MainApplication.getAppContext())
        val observable = service.fetchRoomMembers(map).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }

    /**
     * 我加入的守护家族
     * @param subscriber
     */
    fun fetchMyFansHome(subscriber: ApiSubscriber<FansHome>) {
        // Sends only what build adds, with no room or paging fields.
        val params = HttpParams.Builder()
        val map = params.build(MainApplication.getAppContext())
        val observable = service.fetchProfile(map).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }

    //修改守护家族名字
    fun updateFansName(fansName: String, subscriber: ApiSubscriber<Any>) {
        val params = HttpParams.Builder()
        val param = params.build(MainApplication.getAppContext())
        // The new name goes in a JSON body, while the built parameter map is passed as the
        // separate first argument.
        val json = ReportParams.createParams("name", fansName).params.toString()
        val body =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        val observable = service.updateClub(param, body).flatMapUnwrap()
        addRequest(observable.subscribeWith(subscriber))
    }
}
