/*
 * Entry points for opening voice rooms. buildBundle turns entry details into the extras the room
 * page reads, and joinRoomById fetches the room through LantaRenModel and opens it with
 * RouteUtil.openLantaRen. requestRoomInfo fetches the room and reports its state to a
 * RoomInfoCallback without opening it. quickMatch and enterSignInRoom ask requestRandomRoom for a
 * room and then go through joinRoomById, while enterRoom, jumpToRoom, startRandomMatch and
 * jumpWithSource only delegate to these.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.os.Bundle
import app.homecontrol.HomeControlManager
import app.observer.NetErrorSubscriber
import app.route.RouteUtil
import app.util.AppContextHolder
import app.util.ResultCallback
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.module.main.MainActivity
import net.gardanex.ApiException
import org.greenrobot.eventbus.EventBus

/**
 * 进语音房：拼进房参数，按房间 id 取房间信息后打开房间页（/chat/voice_room）。
 */
object JumpLantaRen {

    /** 切换房间中：打开房间页前置为 true，房间页据此按切房处理 */
    @JvmField
    var SWITCH_ROOM = false

    /**
     * 进房参数。page 为入口（from），giftConfig 进房后打开礼物面板，openGame 进房后打开游戏，
     * user 为要跟随的用户（进房后提示 ta 在哪个麦位），enterType 进房方式，
     * switchSource 为切房来源。
     */
    @JvmStatic
    @JvmOverloads
    fun buildBundle(
        page: String? = "",
        giftConfig: GiftConfig? = null,
        openGame: Boolean = false,
        user: BaseUser? = null,
        enterType: String? = "",
        tabPosition: Int = 0,
        switchSource: String? = "",
        source: String? = null,
        from: String? = null,
        voiceType: String? = null,
        ownerInfo: BaseUser? = null,
        openChooseSong: Boolean = false
    ): Bundle {
        val bundle = Bundle()
        // from wins over page: page home with from null stores home, and when both are null a null
        // string is stored.
        bundle.putString("from", from ?: page)
        // Optional extras are put only when given, so the room page finds the key missing rather
        // than a default.
        source?.let { bundle.putString("source", it) }
        giftConfig?.let { bundle.putParcelable("room_info_gift", it) }
        if (openGame) {
            bundle.putBoolean("room_open_game", true)
        }
        (user ?: ownerInfo)?.let { bundle.putParcelable("room_follow_user", it) }
        if (!enterType.isNullOrEmpty()) {
            bundle.putString("enter_type", enterType)
        }
        // Zero or negative positions are not stored.
        if (tabPosition > 0) {
            bundle.putInt("tab_position", tabPosition)
        }
        voiceType?.let { bundle.putString("voice_room_type", it) }
        if (openChooseSong) {
            bundle.putBoolean("room_open_choose_song", true)
        }
        // switch_source is always present, and empty when not given.
        bundle.putString("switch_source", switchSource ?: "")
        return bundle
    }

    /**
     * 按房间 id 进房：先取房间信息，取到后打开房间页；callback 得到 (是否进房, 房间信息)，
     * 取不到时为 (false, null)，由调用方决定是否展示房间卡片。
     */
    /**
     * 打开首页派对 tab，并选中房间分类 type（如 GAME）。enterType 为入口，可为空。
     */
    @JvmStatic
    fun openGameTab(context: Context?, type: String, enterType: String?) {
        // Records the requested room type for the party tab and, when non-empty, the entry as
        // lastSchemeUrl in HomeControlManager, then opens /main/main with the party tab selected.
        HomeControlManager.putType(MainActivity.TAB_PARTY, type)
        if (!enterType.isNullOrEmpty()) {
            HomeControlManager.lastSchemeUrl = enterType
        }
        val args = Bundle()
        args.putInt(MainActivity.KEY_TAB_SELECTED, MainActivity.TAB_PARTY)
        RouteUtil.navigateTo("/main/main", args)
    }

    @JvmStatic
    @JvmOverloads
    fun joinRoomById(
        context: Context?,
        roomId: Long,
        bundle: Bundle? = null,
        callback: ((Pair<Boolean, LantaRenCombineInfo?>) -> Unit)? = null
    ) {
        // The request's source is the bundle's source, else its from, else empty. A null body
        // reports (false, null) without opening anything; on success the room is opened first and
        // then (true, info) is reported.
        LantaRenModel().fetchRoomInfo(roomId, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(info: LantaRenCombineInfo?) {
                if (info == null) {
                    callback?.invoke(Pair(false, null))
                    return
                }
                RouteUtil.openLantaRen(info, roomId, bundle, null)
                callback?.invoke(Pair(true, info))
            }

            override fun onError(e: ApiException) {
                // The base subscriber's error handling runs before the caller hears (false, null).
                super.onError(e)
                callback?.invoke(Pair(false, null))
            }
        }, bundle?.getString("source") ?: bundle?.getString("from") ?: "")
    }

    /**
     * 取房间信息并交给 callback：先 onRoomInfo；在播时 onInfoLoaded（房间设了密码且未带密码时
     * 要先输密码），已关播时 onLiveClosed；请求失败时 onError。
     * check 作为 confirm_token 发出，source（为空时用 from）和 businessSource 照常发出。
     */
    @JvmStatic
    @JvmOverloads
    fun requestRoomInfo(
        context: Context?,
        roomId: Long,
        bundle: Bundle?,
        from: String?,
        source: String?,
        businessSource: String?,
        check: String?,
        password: String?,
        enterType: Int,
        callback: RoomInfoCallback,
        model: LantaRenModel,
        isSwitch: Boolean = false
    ) {
        model.fetchRoomInfo(roomId, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(info: LantaRenCombineInfo?) {
                // A null body ends with onError(null) and no onRoomInfo, so callbacks must accept
                // a null exception.
                if (info == null) {
                    callback.onError(null)
                    return
                }
                callback.onRoomInfo(info)
                if (!info.living) {
                    callback.onLiveClosed(info)
                    return
                }
                // A password is needed only when the room has a non-empty one and the caller
                // passed none. A room with a password and a null password argument gives true, and
                // an unprotected room gives false whatever was passed.
                val needPassword = !info.voice_room?.password.isNullOrEmpty() && password.isNullOrEmpty()
                callback.onInfoLoaded(info, needPassword)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                callback.onError(e)
            }
        }, if (source.isNullOrEmpty()) from else source, businessSource, check)
    }

    /** 进房前取房间信息，同 [requestRoomInfo] */
    @JvmStatic
    fun enterRoom(
        context: Context?,
        roomId: Long,
        bundle: Bundle?,
        from: String?,
        source: String?,
        businessSource: String?,
        check: String?,
        password: String?,
        enterType: Int,
        callback: RoomInfoCallback,
        model: LantaRenModel
    ) = requestRoomInfo(context, roomId, bundle, from, source, businessSource, check, password, enterType, callback, model)

    /** 进房，同 [joinRoomById] */
    @JvmStatic
    @JvmOverloads
    fun enterRoom(
        context: Context?,
        roomId: Long,
        bundle: Bundle? = null,
        callback: ((Pair<Boolean, LantaRenCombineInfo?>) -> Unit)? = null
    ) = joinRoomById(context, roomId, bundle, callback)

    /** 打开房间页，同 [joinRoomById] */
    @JvmStatic
    @JvmOverloads
    fun jumpToRoom(context: Context?, roomId: Long, bundle: Bundle? = null) =
        joinRoomById(context, roomId, bundle, null)

    /**
     * 进房前先确认：交给 SupportNewRoomFragment 处理 NewRoom，已在该房间只提示，
     * 在麦上或是房主时先弹确认框，确认后再进房
     */
    @JvmStatic
    @JvmOverloads
    fun forwardConfirmEnter(context: Context?, roomId: Long, bundle: Bundle? = null) {
        // This only posts the event; entering happens in the subscriber, so nothing occurs while
        // none is registered.
        EventBus.getDefault().post(NewRoom(roomId, bundle))
    }

    /**
     * 随机进房：按性别、房间类型（没有时为匹配类型）、入口和房间页签向服务端要一个房间，取到后进房
     * （autoEnter 为 false 时不进）；取不到时（没有合适的房间或请求失败）不进房。
     */
    @JvmStatic
    @JvmOverloads
    fun quickMatch(
        sex: String? = null,
        roomType: String? = null,
        enterType: String? = null,
        from: String? = null,
        tabValue: String? = null,
        matchType: String? = null,
        autoEnter: Boolean? = null
    ) {
        // roomType is preferred, and matchType is used only when it is null.
        requestRandomRoom(sex, roomType ?: matchType, from, tabValue, object : ResultCallback<LantaRenListBean> {
            override fun onSuccess(result: LantaRenListBean) {
                // A non-positive room id counts as no room, and autoEnter stops entry only when it
                // is explicitly false, so null enters. For example, id 42 with autoEnter null
                // joins room 42 with from as the page and the server's switchSource.
                if (result.voice_room_id <= 0L || autoEnter == false) return
                joinRoomById(
                    AppContextHolder.getContext(),
                    result.voice_room_id,
                    buildBundle(from, enterType = enterType, switchSource = result.switchSource)
                )
            }

            // Failures are dropped, and quickMatch gives its caller no result either way.
            override fun onFail() {}
        })
    }

    /** 房间页签的随机匹配，同 [quickMatch] */
    @JvmStatic
    @JvmOverloads
    fun startRandomMatch(roomType: String? = null, from: String? = null) = quickMatch(roomType = roomType, from = from)

    /** 按入口随机进房，同 [quickMatch] */
    @JvmStatic
    fun jumpWithSource(source: String?) = quickMatch(from = source)

    /** 签到进房：随机进一个房间，onResult 得到进的房间 id，没有房间时为 null */
    @JvmStatic
    fun enterSignInRoom(source: String?, onResult: (Long?) -> Unit) {
        requestRandomRoom(null, null, source, null, object : ResultCallback<LantaRenListBean> {
            override fun onSuccess(result: LantaRenListBean) {
                // An id of 0 or below becomes null, so onResult(null) is given and no join starts.
                val roomId = result.voice_room_id.takeIf { it > 0L }
                roomId?.let { joinRoomById(AppContextHolder.getContext(), it, buildBundle(source, switchSource = result.switchSource)) }
                // onResult runs once the join request is started, before the room's info has
                // arrived.
                onResult(roomId)
            }

            override fun onFail() {
                onResult(null)
            }
        })
    }

    /** 向服务端要一个随机房间（api/auth/voice/rooms/flow/random），交给 callback */
    @JvmStatic
    @JvmOverloads
    fun requestRandomRoom(
        sex: String? = null,
        roomType: String? = null,
        source: String? = null,
        roomTab: String? = null,
        callback: ResultCallback<LantaRenListBean>
    ) {
        LantaRenModel().fetchRandomRooms(sex, roomType, source, roomTab, object : NetErrorSubscriber<LantaRenListBean>() {
            override fun onNext(bean: LantaRenListBean?) {
                // A null body is treated as a failure, so callbacks only ever see a non-null room.
                if (bean == null) callback.onFail() else callback.onSuccess(bean)
            }

            override fun onError(e: ApiException) {
                // Errors reach onFail after the base subscriber's own handling.
                super.onError(e)
                callback.onFail()
            }
        })
    }
}
