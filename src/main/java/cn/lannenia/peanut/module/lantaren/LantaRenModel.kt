/*
 * Wraps the room-related server endpoints with one method each. A method collects its inputs into
 * signed parameters built from SignParams, RequestFactory or CommonParams, and may also serialize
 * a JSON body. It then starts the HTTP call through HttpClient or the request/requestWithClass
 * helpers and passes it, with the caller's subscriber, to BaseModel.subscribe. Results and errors
 * reach the caller only through that subscriber, and no method returns parsed data. Every request
 * method except fetchLiveControl adds the returned Disposable to one shared CompositeDisposable,
 * which dispose() and clear() empty. Several methods read the current room id, live record, seat
 * or game state from LantaRenManager.instance or the game helper at call time, so their requests
 * follow whichever room is current when they run.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.text.TextUtils

import cn.lannenia.common.net.mode.ApiResult
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.bean.keep.EmoticonCombineBean
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.im.custom.room.LantaRenMicCertifiedAnchorsResp
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.lantaren.model.LantaRenApiExtParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.ActiveBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.module.operator.bean.RoomBrareVexBean
import cn.lannenia.peanut.bean.GameLoginCheckResponse
import cn.lannenia.peanut.bean.GameSettleNordaNixBean
import cn.lannenia.peanut.bean.MatchRoomBean
import cn.lannenia.peanut.bean.PassRoomCheckResult
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen
import cn.lannenia.peanut.bean.QuickRoomTypes
import cn.lannenia.peanut.bean.RandomLantaRen
import cn.lannenia.peanut.bean.RecommendPKLantaRen
import cn.lannenia.peanut.bean.SudGameCreateOrderBody
import cn.lannenia.peanut.bean.SudGameWerewolfKillingCreateOrderBody
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.bean.LantaRenAudioTransformTextResp
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenEndBean
import cn.lannenia.peanut.bean.LantaRenFlowBean
import cn.lannenia.peanut.bean.LantaRenFlowV2Bean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserWrapper
import cn.lannenia.peanut.bean.LantaRenRedPacketsPendingBean
import cn.lannenia.peanut.bean.game.GameInfo
import cn.lannenia.peanut.bean.game.GameJoinCheckResp
import cn.lannenia.peanut.bean.game.GameMikeCheck
import cn.lannenia.peanut.bean.game.MgssGameConfigResponse
import cn.lannenia.peanut.bean.game.SooFunGameConfig
import cn.lannenia.peanut.bean.game.SudGameGuideBean
import cn.lannenia.peanut.bean.game.UserPlayH5GameInfo
import cn.lannenia.peanut.bean.room.GiftShowRoomInfo
import cn.lannenia.peanut.bean.room.RoomActiveLaunchListResp
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.LantaRenHatGameInfoResp
import cn.lannenia.peanut.bean.room.LantaRenHatGameStartResp
import cn.lannenia.peanut.bean.room.LantaRenMountedContentSync
import cn.lannenia.peanut.bean.room.LantaRenUserMsgStyleResp
import cn.lannenia.peanut.bean.room.LantaRenWelcomeBean
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.bean.room.offline.JoinRoomError5210Bean
import cn.lannenia.peanut.module.union.bean.AllianceGuideStatusBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionBoxBody
import cn.lannenia.peanut.module.union.bean.UnionBoxContentBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.user.contract.bean.ContractFollowBean
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationResp
import cn.lannenia.peanut.module.lantaren.emoticon.EmoticonTabBean
import cn.lannenia.peanut.module.lantaren.emoticon.LantaRenEmoticonResponseBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastPrayRewardBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.PrayInfoBean
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import cn.lannenia.peanut.module.lantaren.performance.LantaRenLiveControlData
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import cn.lannenia.peanut.module.lantaren.rob.bean.RecommendLantaRenBean
import cn.lannenia.peanut.util.isValid

import announcement.response.AnnouncementListResponse
import announcement.AnnouncementUnuseBody
import announcement.AnnouncementUseBody
import announcement.response.AnnouncementUseResponse

import com.lannenia.base.mvp.model.BaseModel

import params.CommonParams

import lantaren.interact.RequestFactory

import lantaren.game.sud.SudGameHelper

import app.json.JsonUtils

import lifecycle.LifecycleProvider

import app.net.ApiUrls
import app.net.SignParams

import network.api.GenericType
import network.api.HttpClient

import app.observer.BaseSubscriber
import app.observer.NetErrorSubscriber

import query.request

import room.RoomParams

import submit.requestWithClass

import app.util.AppContextHolder
import app.util.JsonParams

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor's context and provider both default to null and go straight to BaseModel, which
 * supplies mContext and subscribe(). Most methods sign their params with mContext. Some use the
 * application context (MainApplication or AppContextHolder) or a context argument instead, so
 * those calls do not depend on the context this model was built with.
 */
class LantaRenModel(
    context: Context? = null, provider: LifecycleProvider<*>? = null
) : BaseModel(context, provider) {

    /**
     * Collects the Disposable of every request started here except fetchLiveControl's. dispose()
     * and clear() both call clear(). In RxJava, clear() disposes the current members but leaves
     * the composite open, so the model can keep starting requests afterwards.
     * CompositeDisposable.dispose() would instead make every later add() dispose its argument at
     * once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Signs its params with the context argument rather than mContext. game_type is whatever the
     * game helper's getInputText() returns at this moment. No body is sent: request() takes only
     * the query-style params.
     */
    fun fetchGameSettleNordaNix(
        context: Context?, callback: BaseSubscriber<GameSettleNordaNixBean>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["game_type"] = SudGameHelper.getInputText()
        }
        // subscribe attaches the callback to the request and returns a Disposable. Adding it to
        // disposables is what lets dispose() or clear() cancel the request while it is still in
        // flight.
        disposables.add(
            subscribe(
                request(
                    GameSettleNordaNixBean::class.java,
                    HttpClient.getInstance(),
                    ApiUrls.GAME_SETTLE_GIFT_PACK_URL,
                    paramsBuilder.build(context)
                ), callback
            )
        )
    }

    /**
     * Sends voice_room_id and welcome_id as a JSON body, with the RequestFactory-built signed
     * params passed separately. welcomeId is nullable and is put exactly as given, with no null
     * check.
     */
    fun saveWelcome(
        lantaRenId: Long, welcomeId: Long?, callback: NetErrorSubscriber<Any>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val paramMap = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("welcome_id", welcomeId)
        }
        // requestWithClass takes the body string and the signed params as separate arguments,
        // while request, used in query-only calls, takes just the params. Here the body is
        // produced by JsonParams.values.toString().
        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/room/welcome/save",
                    paramMap.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Posts an empty body string, so every input travels in the signed params. The GenericType is
     * built from List and DiscountBalance so that each element is parsed as DiscountBalance, while
     * the callback's declared type is ArrayList<DiscountBalance>.
     */
    fun fetchDiscountBalances(callback: BaseSubscriber<ArrayList<DiscountBalance>>?) {
        val paramsBuilder = SignParams.ParamsBuilder()
        disposables.add(
            subscribe(
                HttpClient.getInstance().post(
                    "api/auth/voice/rooms/live/user/discount",
                    "",
                    paramsBuilder.build(mContext),
                    GenericType<ArrayList<DiscountBalance>>(
                        List::class.java, DiscountBalance::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * Same shape as saveWelcome, on the welcome switch path. The body holds voice_room_id and the
     * switchStatus integer, passed through unchanged with no range check.
     */
    fun switchWelcome(
        lantaRenId: Long, switchStatus: Int, callback: NetErrorSubscriber<Any>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val paramMap = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("switch_status", switchStatus)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/room/welcome/switch",
                    paramMap.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * call_id goes in the signed query params. fetchPrayReward sends the same kind of id as a JSON
     * body to a different URL, so the two must not be swapped when keys change.
     */
    fun fetchPrayInfo(callId: Long, callback: BaseSubscriber<PrayInfoBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["call_id"] = callId
        disposables.add(
            subscribe(
                request(
                    PrayInfoBean::class.java,
                    HttpClient.getInstance(),
                    ApiUrls.PRAY_INFO_URL,
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Calls HttpClient.put directly with a JSON body. The Boolean operate is encoded as an
     * integer: true sends operate 1 and false sends operate 0, for targetUid in room lantaRenId.
     * The result is parsed as a plain String.
     */
    fun updateManagers(
        operate: Boolean, lantaRenId: Long, targetUid: Long, callback: NetErrorSubscriber<String>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val paramMap = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("target_uid", targetUid)
            put("operate", if (operate) 1 else 0)
        }
        disposables.add(
            subscribe(
                HttpClient.getInstance().put(
                    "api/auth/voice/rooms/managers",
                    paramMap.values.toString(),
                    paramsBuilderCommon,
                    GenericType(
                        String::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * lantaRenId is a String here, unlike the Long room ids elsewhere. token_mode is added only
     * when tokenMode is non-null, so with the default only voice_room_id is sent; tokenMode 2 adds
     * token_mode=2. Params are signed with AppContextHolder's context, not mContext.
     */
    fun fetchLiveToken(
        lantaRenId: String, callback: BaseSubscriber<String>?, tokenMode: Int? = null
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["voice_room_id"] = lantaRenId
        tokenMode?.let {
            paramsBuilder.put("token_mode", it)
        }
        disposables.add(
            subscribe(
                request(
                    String::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/live/token",
                    paramsBuilder.build(AppContextHolder.getContext())
                ), callback
            )
        )
    }

    /**
     * The body carries room_id, filled by RoomParams.putRoomId from LantaRenManager.instance, plus
     * round only when it is positive. A null round is treated as 0, so round null or 0 omits the
     * key and round 3 sends "round":3. Params are signed with MainApplication's context.
     */
    fun matchRandomRoom(
        round: Int? = 0, callback: BaseSubscriber<String>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val context = MainApplication.getAppContext()
        val paramsBuilderCommon = paramsBuilder.build(context)
        val jsonParams = JsonParams().also { paramsMap ->
            RoomParams.putRoomId(LantaRenManager.instance, paramsMap, "room_id")
            if ((round ?: 0) > 0) {
                paramsMap.put("round", round)
            }
        }
        // The declared type is String, with RecommendPKLantaRen set as its parameterType before
        // the request is built.
        val genericType =
            GenericType<String>(String::class.java).also { t -> t.parameterType = RecommendPKLantaRen::class.java }
        disposables.add(
            subscribe(
                HttpClient.getInstance().put(
                    "api/auth/voice/rooms/match/random",
                    jsonParams.values.toString(),
                    paramsBuilderCommon,
                    genericType
                ), callback
            )
        )
    }

    /**
     * Query-only request keyed by voice_room_id; the result is delivered as PodcastLiveResp.
     */
    fun fetchPodcastLive(
        lantaRenId: Long, callback: BaseSubscriber<PodcastLiveResp>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["voice_room_id"] = lantaRenId
        disposables.add(
            subscribe(
                request(
                    PodcastLiveResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/live/podcast",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Copies each VoiceSeatWaitUser's uid into a JSONArray, in list order. A null or empty list
     * still sends "uids" with an empty array rather than leaving the key out; two users with uids
     * 5 and 9 produce uids [5,9]. The body is serialized with toJsonString, not values.toString().
     */
    fun fetchUserGameStatus(
        uidList: List<VoiceSeatWaitUser>?, callback: NetErrorSubscriber<UserPlayH5GameInfo>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val paramMap = JsonParams()
        val array = JSONArray()
        uidList?.takeIf { it.isNotEmpty() }?.forEach {
            array.put(it.uid)
        }
        paramMap.put("uids", array)
        disposables.add(
            subscribe(
                HttpClient.getInstance().post(
                    "api/auth/game/client/user/status",
                    paramMap.toJsonString(),
                    paramsBuilderCommon,
                    GenericType(
                        UserPlayH5GameInfo::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * Query-only request keyed by voice_room_id on the launch list path. fetchActiveAggregation
     * uses the same parameter on the neighbouring aggregation path.
     */
    fun fetchLaunchList(
        lantaRenId: Long, callback: BaseSubscriber<RoomActiveLaunchListResp>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
        }
        disposables.add(
            subscribe(
                request(
                    RoomActiveLaunchListResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/room/launch/list",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The body starts from ReportParams.createParams with create_room_logic_type. create_room_args
     * is added only when args is non-empty; TextUtils.isEmpty treats both null and "" as empty.
     * args is sent verbatim as a string value, so structured data must already be serialized by
     * the caller.
     */
    fun quickCreateRoom(
        roomType: String, args: String, callback: NetErrorSubscriber<QuickCreateGameLantaRen>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val jsonParams = ReportParams.createParams("create_room_logic_type", roomType)
        if (!TextUtils.isEmpty(args)) {
            jsonParams.put("create_room_args", args)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    QuickCreateGameLantaRen::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/quick_create",
                    jsonParams.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Takes no inputs beyond the signed params; the pending red packets arrive as
     * LantaRenRedPacketsPendingBean.
     */
    fun fetchRedPacketsPending(callback: BaseSubscriber<LantaRenRedPacketsPendingBean>?) {
        val paramsBuilder = SignParams.ParamsBuilder()
        disposables.add(
            subscribe(
                request(
                    LantaRenRedPacketsPendingBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/red/packets/pending",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * battle_game_type is sent exactly as given in the query params, with no empty check, so an
     * empty gameType is still sent.
     */
    fun fetchRecommendBattleRoom(
        gameType: String, callback: NetErrorSubscriber<RandomLantaRen>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["battle_game_type"] = gameType
        }
        disposables.add(
            subscribe(
                request(
                    RandomLantaRen::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/recommend",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * page, type and both ids are sent unchanged as query params on the RequestFactory builder.
     * fetchRoomUserInfo targets the same path with the same camelCase style, but goes through
     * HttpClient.delete.
     */
    fun fetchOnlineUsers(
        page: Int, liveRecordId: Long, lantaRenId: Long, type: Int,
        callback: NetErrorSubscriber<LantaRenOnlineUserWrapper>
    ) {
        // This endpoint takes camelCase keys (liveRecordId, lantaRenId), unlike the snake_case
        // used by most calls here. The spelling must stay exactly as written.
        val paramsBuilder = RequestFactory.create(callback, "callback")
        paramsBuilder.params["page"] = page
        paramsBuilder.params["liveRecordId"] = liveRecordId
        paramsBuilder.params["lantaRenId"] = lantaRenId
        paramsBuilder.params["type"] = type
        disposables.add(
            subscribe(
                request(
                    LantaRenOnlineUserWrapper::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/users",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Each of the four filters is added only when it is non-null and non-empty, so the server sees
     * just the filters that are set. For example, sex "", roomType "SOLO", from null and roomTab
     * "hot" send only room_type=SOLO and room_tab=hot.
     */
    fun fetchRandomRooms(
        sex: String?,
        roomType: String?,
        from: String?,
        roomTab: String?,
        callback: NetErrorSubscriber<LantaRenListBean>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        if (sex?.isNotEmpty() == true) {
            paramsBuilder.put("sex", sex)
        }
        if (roomType?.isNotEmpty() == true) {
            paramsBuilder.put("room_type", roomType)
        }
        if (from?.isNotEmpty() == true) {
            paramsBuilder.put("from", from)
        }
        if (roomTab?.isNotEmpty() == true) {
            paramsBuilder.put("room_tab", roomTab)
        }

        disposables.add(
            subscribe(
                request(
                    LantaRenListBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/flow/random",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }


    /**
     * All three params are resolved at call time: the two ids come from the manager, and shareType
     * is sent under the key platform_type.
     */
    fun fetchShareInfo(
        shareType: String, callback: BaseSubscriber<ShareBean>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            // The live record id is taken from LantaRenManager.instance.sessionDuration. The
            // other calls here that fill live_record_id from the manager use the same source.
            params["live_record_id"] = LantaRenManager.instance.sessionDuration
            params["voice_room_id"] = LantaRenManager.instance.lantaRenId
            params["platform_type"] = shareType
        }
        disposables.add(
            subscribe(
                request(
                    ShareBean::class.java,
                    HttpClient.getInstance(),
                    ApiUrls.SHARE_URL,
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * switch_source is added only when it is non-null and isValid() accepts it.
     * candidate_voice_room_id is added only when the candidate is non-null and greater than 0, so
     * a candidate of 0 or null leaves the key out. voice_room_id, voice_room_type, switch_type and
     * score are always sent as given.
     */
    fun switchRoom(
        lantaRenId: Long,
        score: Long,
        lantaRenType: String,
        switchType: String,
        switchSource: String? = "",
        candidateLantaRenId: Long? = null,
        callback: NetErrorSubscriber<VRBaseInfo>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
            params["voice_room_type"] = lantaRenType
            params["switch_type"] = switchType
            params["score"] = score
            if (switchSource != null && switchSource.isValid()) {
                put("switch_source", switchSource)
            }
            if (candidateLantaRenId != null && candidateLantaRenId > 0) {
                put("candidate_voice_room_id", candidateLantaRenId)
            }
        }
        disposables.add(
            subscribe(
                request(
                    VRBaseInfo::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/switch",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Needs both the room id and the live record id; both go in the query params, with no zero
     * checks.
     */
    fun fetchDynamic(
        lantaRenId: Long, liveRecordId: Long, callback: BaseSubscriber<LantaRenDynamic>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
            params["live_record_id"] = liveRecordId
        }
        disposables.add(
            subscribe(
                request(
                    LantaRenDynamic::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/live/dynamic",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * page, entry and room_type are sent as given. fetchRoomFlowV2 sends the identical three keys
     * to the v2 path and parses the result into LantaRenFlowV2Bean.
     */
    fun fetchRoomFlow(
        page: Int,
        entry: Int,
        roomType: String,
        callback: NetErrorSubscriber<LantaRenFlowBean>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["page"] = page
        paramsBuilder.params["entry"] = entry
        paramsBuilder.params["room_type"] = roomType

        disposables.add(
            subscribe(
                request(
                    LantaRenFlowBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/flow",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The lantaRenId argument replaces voice_room_id in the announcement body that is sent.
     */
    fun updateAnnouncement(
        lantaRenId: Long,
        announcement: Announcement,
        callback: NetErrorSubscriber<Announcement>
    ) {
        // The body is the JSON of a copy of announcement, so the caller's own instance keeps its
        // original lantaRenId. Signing uses a plain SignParams builder rather than RequestFactory.
        val paramsBuilderCommon = SignParams.ParamsBuilder().build(mContext)
        disposables.add(
            subscribe(
                requestWithClass(
                    Announcement::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/announcement",
                    JsonUtils.toJson(
                        announcement.copy(
                            lantaRenId = lantaRenId
                        )
                    ),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * When roomId is null the whole body is skipped: no request is made and the callback is never
     * called. Otherwise room_id is the only param, and the path comes from
     * ApiUrls.ROOM_FLOW_BY_ID_URL.
     */
    fun fetchRoomFlowByRoomId(roomId: Long?, callback: NetErrorSubscriber<LantaRenFlowBean>) {
        roomId?.let {
            val paramsBuilder = SignParams.ParamsBuilder()
            paramsBuilder.params["room_id"] = roomId
            disposables.add(
                subscribe(
                    request(
                        LantaRenFlowBean::class.java,
                        HttpClient.getInstance(),
                        ApiUrls.ROOM_FLOW_BY_ID_URL,
                        paramsBuilder.build(mContext)
                    ), callback
                )
            )
        }
    }


    /**
     * Takes no inputs beyond the signed params; the result is parsed as QuickRoomTypes.
     */
    fun fetchQuickRoomTypes(callback: NetErrorSubscriber<QuickRoomTypes>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        disposables.add(
            subscribe(
                request(
                    QuickRoomTypes::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/hot/song/quit/room",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Sends the same three params as fetchRoomFlow to the v2 path and parses the result into
     * LantaRenFlowV2Bean.
     */
    fun fetchRoomFlowV2(
        page: Int,
        entry: Int,
        roomType: String,
        callback: NetErrorSubscriber<LantaRenFlowV2Bean>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["page"] = page
        paramsBuilder.params["entry"] = entry
        paramsBuilder.params["room_type"] = roomType

        disposables.add(
            subscribe(
                request(
                    LantaRenFlowV2Bean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/flow/v2",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Returns silently when either id is null, without calling the callback, so a caller waiting
     * on it gets no signal in that case. Otherwise both ids go in the query params and the result
     * is a plain String.
     */
    fun startLive(
        liveRecordId: Long?, lantaRenId: Long?, callback: NetErrorSubscriber<String>
    ) {
        if (liveRecordId == null || lantaRenId == null) {
            return
        }

        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["live_record_id"] = liveRecordId
        paramsBuilder.params["voice_room_id"] = lantaRenId

        disposables.add(
            subscribe(
                request(
                    String::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/live/start",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Both ids go in the query params on the wish entrance path; the result is GiftShowRoomInfo.
     */
    fun fetchGiftEntrance(
        lantaRenId: Long, liveRecordId: Long, callback: BaseSubscriber<GiftShowRoomInfo>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
            params["live_record_id"] = liveRecordId
        }
        disposables.add(
            subscribe(
                request(
                    GiftShowRoomInfo::class.java,
                    HttpClient.getInstance(),
                    "api/auth/wish/v3/room/entrance",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Has the same null guard as startLive: a null id returns before any request is made or any
     * callback is called. auto defaults to false and is sent as a Boolean in the query params,
     * alongside both ids.
     */
    fun stopLive(
        liveRecordId: Long?,
        lantaRenId: Long?,
        auto: Boolean = false,
        callback: NetErrorSubscriber<LantaRenEndBean>
    ) {
        if (liveRecordId == null || lantaRenId == null) {
            return
        }
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params["live_record_id"] = liveRecordId
        paramsBuilder.params["voice_room_id"] = lantaRenId
        paramsBuilder.params["auto"] = auto

        disposables.add(
            subscribe(
                request(
                    LantaRenEndBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/live/stop",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The Disposable is returned instead of being added to disposables, so dispose() and clear()
     * do not cancel this request and the caller owns it. It goes through HttpClient.query with a
     * GenericType built from LantaRenLiveControlData, while the callback is typed to receive that
     * data wrapped in ApiResult.
     */
    fun fetchLiveControl(callback: NetErrorSubscriber<ApiResult<LantaRenLiveControlData>>): io.reactivex.disposables.Disposable {
        val params = SignParams.ParamsBuilder().build(mContext)
        val disposable = subscribe(
            HttpClient.getInstance().query(
                "api/auth/voice/rooms/live/control",
                params,
                GenericType<ApiResult<LantaRenLiveControlData>?>(LantaRenLiveControlData::class.java)
            ), callback
        )
        return disposable
    }

    /**
     * voice_room_id is always sent. source is dropped when blank (isNotBlank), while
     * businessSource and confirmToken are dropped only when empty (isNotEmpty). So source "  " is
     * left out, but businessSource "  " is still sent. The GET uses a GenericType of
     * LantaRenCombineInfo whose parameterType is String.
     */
    fun fetchRoomInfo(
        lantaRenId: Long,
        callback: NetErrorSubscriber<LantaRenCombineInfo>,
        source: String? = "",
        businessSource: String? = null,
        confirmToken: String? = null,
        extra: String? = null,
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        paramsBuilder.params["voice_room_id"] = lantaRenId
        source?.takeIf { it.isNotBlank() }?.let {
            paramsBuilder.put("source", it)
        }
        businessSource?.takeIf { it.isNotEmpty() }?.let {
            paramsBuilder.put("business_source", it)
        }
        confirmToken?.takeIf { it.isNotEmpty() }?.let {
            paramsBuilder.put("confirm_token", it)
        }
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/voice/rooms/live/info",
                    paramsBuilder.build(mContext),
                    GenericType<LantaRenCombineInfo>(
                        LantaRenCombineInfo::class.java
                    ).also {
                        it.parameterType = String::class.java
                    }
                ), callback
            )
        )
    }

    /**
     * Query-only request keyed by voice_room_id; the result is LantaRenMountedContentSync.
     */
    fun fetchPlaySync(
        lantaRenId: Long, callback: BaseSubscriber<LantaRenMountedContentSync>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
        }
        disposables.add(
            subscribe(
                request(
                    LantaRenMountedContentSync::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/interact/play/sync",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The body holds only audio_url, built by ReportParams.createParams. Signed params come from a
     * plain SignParams builder on mContext.
     */
    fun transformAudioToText(
        audioUrl: String, callback: NetErrorSubscriber<LantaRenAudioTransformTextResp>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        val paramsBuilderPublic = ReportParams.createParams("audio_url", audioUrl)
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenAudioTransformTextResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/translate/audio",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Both ids go in the query params; the result is LantaRenMicCertifiedAnchorsResp.
     */
    fun fetchCertifiedAnchors(
        lantaRenId: Long,
        liveRecordId: Long,
        callback: BaseSubscriber<LantaRenMicCertifiedAnchorsResp>?
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
            params["live_record_id"] = liveRecordId
        }
        disposables.add(
            subscribe(
                request(
                    LantaRenMicCertifiedAnchorsResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/mic/certified/anchors",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The body is a serialized AnnouncementUnuseBody carrying both the announcement id and the
     * room id. useAnnouncement sends only the room id to the neighbouring use path.
     */
    fun unuseAnnouncement(
        lantaRenId: Long, announcementId: Long, callback: NetErrorSubscriber<Any>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/announcement/unuse",
                    JsonUtils.toJson(
                        AnnouncementUnuseBody(
                            announcement_id = announcementId, voice_room_id = lantaRenId
                        )
                    ),
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * room_id is added only when non-null and non-zero, and filter_type only when non-empty. So
     * roomId 0 with filterType "" sends nothing beyond the signed params.
     */
    fun fetchRoomDetail(
        roomId: Long?, filterType: String?, callback: NetErrorSubscriber<VRBaseInfo>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback").also { build ->
            if (roomId != null && roomId != 0L) {
                build.put("room_id", roomId)
            }
            if (filterType?.isNotEmpty() == true) {
                build.put("filter_type", filterType)
            }
        }
        disposables.add(
            subscribe(
                request(
                    VRBaseInfo::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/detail",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The PUT body holds live_record_id from the manager's sessionDuration, offline_mode as given,
     * and the manager's room id under voice_room_id. Both manager values are read at call time, so
     * the body reflects whichever room is current then.
     */
    fun updateOfflineMode(offlineMode: Int, callback: NetErrorSubscriber<Any>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        val jsonParams = JsonParams()
        jsonParams.put("live_record_id", LantaRenManager.instance.sessionDuration)
        jsonParams.put("offline_mode", offlineMode)
        RoomParams.putRoomId(LantaRenManager.instance, jsonParams, "voice_room_id")
        disposables.add(
            subscribe(
                HttpClient.getInstance().put(
                    "api/auth/voice/rooms/live/update/offline_mode",
                    jsonParams.values.toString(),
                    paramsBuilderCommon,
                    GenericType<Any>(Any::class.java)
                ), callback
            )
        )
    }

    /** 房间的操作记录（type：KICK 踢人，CLOSE 关房），一页 20 条 */
    fun fetchOperatorRecords(
        lantaRenId: Long, type: String, page: Int, callback: NetErrorSubscriber<BasePageBean<RoomBrareVexBean>>
    ) {
        // page is sent as page_index with no offset applied; page 2 sends page_index 2.
        val paramsBuilder = RequestFactory.create(callback, "callback").apply {
            params["voice_room_id"] = lantaRenId
            params["type"] = type
            params["page_index"] = page
            params["page_size"] = 20
        }
        // The GenericType pairs BasePageBean with RoomBrareVexBean, so the page's items are parsed
        // as that bean.
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/voice/rooms/operate/records",
                    paramsBuilder.build(mContext),
                    GenericType<BasePageBean<RoomBrareVexBean>>(BasePageBean::class.java, RoomBrareVexBean::class.java)
                ), callback
            )
        )
    }

    /**
     * GET keyed only by voice_room_id, with the page parsed using LantaRenWelcomeBean as its item
     * type. Unlike fetchOperatorRecords, no page index or size is sent.
     */
    fun fetchWelcomeList(
        lantaRenId: Long, callback: NetErrorSubscriber<BasePageBean<LantaRenWelcomeBean>>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback").apply {
            params["voice_room_id"] = lantaRenId
        }
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/voice/room/welcome/list",
                    paramsBuilder.build(mContext),
                    GenericType<BasePageBean<LantaRenWelcomeBean>>(
                        BasePageBean::class.java, LantaRenWelcomeBean::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * The PUT body holds operate as given plus the manager's room id under voice_room_id, read at
     * call time. The result is parsed as Any.
     */
    fun hideRoom(operate: Int, callback: NetErrorSubscriber<Any>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        val jsonParams = JsonParams()
        jsonParams.put("operate", operate)
        RoomParams.putRoomId(LantaRenManager.instance, jsonParams, "voice_room_id")
        disposables.add(
            subscribe(
                HttpClient.getInstance().put(
                    "api/auth/voice/rooms/hide",
                    jsonParams.values.toString(),
                    paramsBuilderCommon,
                    GenericType<Any>(
                        Any::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * The body holds live_record_id from the manager's sessionDuration plus game_type. The other
     * game login method further down sends the same body to a different path and parses a
     * different config bean.
     */
    fun loginThirdPartyGame(gameType: String, callback: BaseSubscriber<MgssGameConfigResponse>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("live_record_id", LantaRenManager.instance.sessionDuration)
            put("game_type", gameType)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    MgssGameConfigResponse::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/third_party_games/login",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * The whole VRInfoUpdate is serialized by JsonUtils as the PUT body. updateRoom, by contrast,
     * builds its body key by key.
     */
    fun updateRoomV2(
        info: VRInfoUpdate, callback: NetErrorSubscriber<VRBaseInfo>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val context = mContext
        disposables.add(
            subscribe(
                HttpClient.getInstance().put(
                    "api/auth/voice/rooms/update/v2",
                    JsonUtils.toJson(info),
                    paramsBuilder.build(context),
                    GenericType<VRBaseInfo>(
                        VRBaseInfo::class.java
                    )
                ), callback
            )
        )
    }


    /**
     * Sends the same body as loginThirdPartyGame, with the record id read from the manager, to
     * another login path, and parses the result into SooFunGameConfig.
     */
    fun loginSooFunGame(gameType: String, callback: BaseSubscriber<SooFunGameConfig>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("live_record_id", LantaRenManager.instance.sessionDuration)
            put("game_type", gameType)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    SooFunGameConfig::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/soofun/login",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Builds the body key by key. Nullable ids and most strings are put as given. A null or blank
     * servingType becomes CONSENT_REQUIRED, a null or empty seatType becomes NINE_SEAT, and a null
     * or empty topic becomes "". Example: servingType "  " and seatType null send serving_type
     * CONSENT_REQUIRED and seat_type NINE_SEAT.
     */
    fun updateRoom(
        lantaRenId: Long?,
        liveRecordId: Long?,
        roomName: String?,
        roomDesc: String?,
        roomType: String?,
        chatType: String?,
        roomAnnouncement: String?,
        coverImg: String?,
        roomBgImg: String?,
        dynamicBgImg: String?,
        roomBgImgMd5: String?,
        servingType: String?,
        authorityType: String?,
        extra11: String? = null,
        seatType: String?,
        topic: String?,
        isGuildRoom: Int,
        stageFlag: Int,
        soloType: String? = "",
        auctionTheme: String? = null,
        callback: NetErrorSubscriber<VRBaseInfo>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val jsonParams = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("live_record_id", liveRecordId)
            put("room_name", roomName)
            put("room_desc", roomDesc)
            put("room_announcement", roomAnnouncement)
            put("room_type", roomType)
            put("cover_img", coverImg)
            put("room_bg_img", roomBgImg)
            put("dynamic_bg_img", dynamicBgImg)
            put(
                "serving_type",
                if (!servingType.isNullOrBlank()) servingType else "CONSENT_REQUIRED"
            )
            put("authority_type", authorityType)
            put(
                "seat_type", if (seatType?.isNotEmpty() == true) seatType else "NINE_SEAT"
            )
            put("stage_flag", stageFlag)
            put(
                "topic", if (topic?.isNotEmpty() == true) topic else ""
            )
            put("is_guild_room", isGuildRoom)
        }
        // room_bg_img_md5 is sent only when it is not blank, whereas createRoom always sends the
        // key, using "" when blank.
        if (!roomBgImgMd5.isNullOrBlank()) {
            jsonParams.put("room_bg_img_md5", roomBgImgMd5)
        }
        // solo_type is sent only for SOLO rooms, and a null or empty soloType sends "". Any other
        // roomType leaves the key out.
        if (roomType == "SOLO") {
            jsonParams.put("solo_type", if (soloType?.isNotEmpty() == true) soloType else "")
        }
        // chat_type is added only when isValid() accepts chatType.
        if (chatType.isValid()) {
            jsonParams.put("chat_type", chatType)
        }
        // For AUCTION rooms with a non-blank theme the key is auction_theme; createRoom sends the
        // same input under auction_theme_type.
        if (roomType == "AUCTION" && !auctionTheme.isNullOrBlank()) {
            jsonParams.put("auction_theme", auctionTheme)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    VRBaseInfo::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/update",
                    jsonParams.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * matchId is substituted into the ApiUrls.MATCH_ROOM template with String.format under the
     * default locale. No params are sent beyond the signed ones.
     */
    fun fetchMatchRoom(matchId: Long, callback: NetErrorSubscriber<MatchRoomBean>) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val url = String.format(ApiUrls.MATCH_ROOM, matchId)
        disposables.add(
            subscribe(
                request(
                    MatchRoomBean::class.java,
                    HttpClient.getInstance(),
                    url,
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * callback is optional. When it is null an EmptyCallback is subscribed instead, so subscribe
     * always receives a subscriber. voice_room_id is read from LantaRenManager at call time, and
     * a null title is sent as "".
     */
    fun clickLaunch(id: Long, title: String?, callback: NetErrorSubscriber<Any>? = null) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        val jsonParams = JsonParams()
        // voice_room_id is read from LantaRenManager at call time, not passed in.
        jsonParams.put("voice_room_id", LantaRenManager.instance.lantaRenId)
        jsonParams.put("launch_id", id)
        jsonParams.put("title", title ?: "")
        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/room/launch/click",
                    jsonParams.values.toString(),
                    paramsBuilderCommon
                ), callback ?: EmptyCallback()
            )
        )
    }

    /** Callback used when the caller does not care about the result. */
    class EmptyCallback : NetErrorSubscriber<Any>()

    /**
     * POSTs voice_room_id serialized with toJsonString. The room id is passed in by the caller
     * rather than read from the manager.
     */
    fun markLaunchRead(
        lantaRenId: Long, callback: NetErrorSubscriber<Any>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val jsonParams = JsonParams().apply {
            put("voice_room_id", lantaRenId)
        }
        disposables.add(
            subscribe(
                HttpClient.getInstance().post(
                    "api/auth/voice/room/launch/read",
                    jsonParams.toJsonString(),
                    paramsBuilderCommon,
                    GenericType<Any>(
                        Any::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * The body is an AnnouncementUseBody carrying only the room id. No announcement id is sent,
     * unlike unuseAnnouncement.
     */
    fun useAnnouncement(lantaRenId: Long, callback: NetErrorSubscriber<AnnouncementUseResponse>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        disposables.add(
            subscribe(
                requestWithClass(
                    AnnouncementUseResponse::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/announcement/use",
                    JsonUtils.toJson(
                        AnnouncementUseBody(
                            voice_room_id = lantaRenId
                        )
                    ),
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }


    /**
     * Sends the caller's UnionApplyJoinBody as JSON, signed with MainApplication's context.
     * cancelUnionApply posts the same body type to the cancel path.
     */
    fun applyJoinUnion(mUnionApplyJoinBody: UnionApplyJoinBody, callback: NetErrorSubscriber<UnionApplyJoinBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()

        disposables.add(
            subscribe(
                requestWithClass(
                    UnionApplyJoinBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/alliance/member/apply",
                    JsonUtils.toJson(mUnionApplyJoinBody),
                    paramsBuilder.build(MainApplication.getAppContext())
                ), callback
            )
        )
    }

    /**
     * Cancels every request still held in disposables, exactly as clear() does. The composite
     * stays usable afterwards, so the model can keep making calls.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * 音频卡片上报结果
     */
    @Throws(JSONException::class)
    fun reportAudioCard(
            deviceName: String,
            audioInfo: String,
            audioCardStatus: Int,
            callback: NetErrorSubscriber<Any>? = null
    ) {
        // The body combines device_name, audio_card_status and audio_info. audio_info is a nested
        // JSONObject whose single key is PLATFORM and whose value is audioInfo. JSONObject.put can
        // throw JSONException, which the @Throws annotation declares to Java callers. A null
        // callback is passed straight to subscribe.
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val jsonParams = ReportParams.createParams("device_name", deviceName).apply {
            put("audio_card_status", audioCardStatus)
            put("audio_info", JSONObject().put(PLATFORM, audioInfo))
        }
        disposables.add(
                subscribe(
                        requestWithClass(
                                Any::class.java,
                                HttpClient.getInstance(),
                                "api/auth/voice/room/audio/card/report",
                                jsonParams.values.toString(),
                                paramsBuilderCommon
                        ), callback
                )
        )
    }

    /**
     * gameId is formatted into the path with Locale.CHINA. The GenericType's parameterType is set
     * to the result class itself, and no params are sent beyond the signed ones.
     */
    fun fetchGameLoginCheck(gameId: String, callback: NetErrorSubscriber<GameLoginCheckResponse>) {
        val genericType = GenericType<GameLoginCheckResponse>(GameLoginCheckResponse::class.java)
        val paramsBuilderCommon = SignParams.ParamsBuilder().build(mContext)
        genericType.parameterType = GameLoginCheckResponse::class.java
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    String.format(Locale.CHINA, "api/auth/game/%s/client/login/check", gameId),
                    paramsBuilderCommon,
                    genericType
                ), callback
            )
        )
    }

    /**
     * Same as dispose(): clears the composite so that tracked requests are cancelled while new
     * ones can still be added.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * GET with gameId sent as the game_id query param; the result is parsed as GameMikeCheck.
     */
    fun checkMikeApply(gameId: String, callback: NetErrorSubscriber<GameMikeCheck>) {
        val genericType =
            GenericType<GameMikeCheck>(
                GameMikeCheck::class.java
            )
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    String.format(Locale.CHINA, "api/auth/voice/rooms/mike/apply/check", gameId),
                    SignParams.ParamsBuilder().apply {
                        params["game_id"] = gameId
                    }.build(mContext),
                    genericType
                ), callback
            )
        )
    }

    /**
     * Counterpart of applyJoinUnion: same body type and same application-context signing, but
     * posted to the cancel path and parsed into UnionCancelApplyBean.
     */
    fun cancelUnionApply(mUnionApplyJoinBody: UnionApplyJoinBody, callback: NetErrorSubscriber<UnionCancelApplyBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()

        disposables.add(
            subscribe(
                requestWithClass(
                    UnionCancelApplyBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/alliance/member/apply/cancel",
                    JsonUtils.toJson(mUnionApplyJoinBody),
                    paramsBuilder.build(MainApplication.getAppContext())
                ), callback
            )
        )
    }

    /**
     * Only voice_room_id is sent, as a query param; the result is PassRoomCheckResult.
     */
    fun checkRoomPassword(lantaRenId: Long, callback: BaseSubscriber<PassRoomCheckResult>) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
        }
        disposables.add(
            subscribe(
                request(
                    PassRoomCheckResult::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/password",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Uses HttpClient.delete with a JSON body of live_record_id and target_seats. The seat list is
     * wrapped in a JSONArray in its original order, so seats [1, 4] send target_seats [1,4].
     * toggleHeartRate targets the same path through requestWithClass.
     */
    fun reportHeartRate(
        liveRecordId: Long, seats: List<Int?>, callback: NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        disposables.add(
            subscribe(
                HttpClient.getInstance().delete(
                    "api/auth/voice/room/seat/heart/rate",
                    JsonParams().apply {
                        put("live_record_id", liveRecordId)
                        put("target_seats", JSONArray(seats))
                    }.values.toString(),
                    paramsBuilderCommon,
                    GenericType<LantaRenUserEnterOrLeaveBean>(
                        LantaRenUserEnterOrLeaveBean::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * collected is the current state, not the desired one: true calls the cancel path and false
     * calls the add path, so passing the current flag flips it. The body holds only voice_room_id.
     */
    fun toggleCollection(lantaRenId: Long, collected: Boolean, callback: NetErrorSubscriber<String>) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)

        val paramsBuilderPublic = JsonParams().apply {
            put("voice_room_id", lantaRenId)
        }

        val url =
                if (collected) "api/auth/voice/rooms/user/collection/cancel" else "api/auth/voice/rooms/user/collection/add"

        disposables.add(
                subscribe(
                        requestWithClass(
                                String::class.java,
                                HttpClient.getInstance(),
                                url,
                                paramsBuilderPublic.values.toString(),
                                paramsBuilderCommon
                        ), callback
                )
        )
    }

    /**
     * Common params are built by CommonParams from the context argument. The nullable body is
     * handed to JsonUtils.toJson as is.
     */
    fun createGameOrder(
        context: Context?, body: SudGameCreateOrderBody?, callback: BaseSubscriber<Any>?
    ) {
        val paramsBuilder = CommonParams.build<Any>(context)

        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/games/command/order",
                    JsonUtils.toJson(body),
                    paramsBuilder
                ), callback
            )
        )
    }

    /**
     * Unlike updateRoom, every optional string key is always present: null or blank roomType,
     * coverImg, roomBgImg, dynamicBgImg and roomBgImgMd5 become "". servingType falls back to
     * FREEDOM rather than updateRoom's CONSENT_REQUIRED, authorityType falls back to OPEN, and
     * seat_type still defaults to NINE_SEAT. Example: servingType null and seatType "" send
     * serving_type FREEDOM and seat_type NINE_SEAT.
     */
    fun createRoom(
            lantaRenId: Long?,
            roomName: String,
            roomDesc: String,
            extra: String?,
            roomType: String?,
            chatType: String?,
            coverImg: String?,
            roomBgImg: String?,
            dynamicBgImg: String?,
            roomBgImgMd5: String?,
            servingType: String?,
            authorityType: String?,
            extra9: String? = null,
            seatType: String?,
            topic: String?,
            isGuildRoom: Int,
            stageFlag: Int,
            soloType: String? = "",
            auctionTheme: String? = null,
            callback: NetErrorSubscriber<LantaRenCombineInfo>
    ) {
        val paramsBuilderCommon = SignParams.ParamsBuilder().build(mContext)
        val params = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("room_name", roomName)
            put("room_desc", roomDesc)
            put("room_type", if (!roomType.isNullOrBlank()) roomType else "")
            put("cover_img", if (!coverImg.isNullOrBlank()) coverImg else "")
            put("room_bg_img", if (!roomBgImg.isNullOrBlank()) roomBgImg else "")
            put(
                    "dynamic_bg_img",
                    if (!dynamicBgImg.isNullOrBlank()) dynamicBgImg
                    else ""
            )
            put(
                    "room_bg_img_md5",
                    if (!roomBgImgMd5.isNullOrBlank()) roomBgImgMd5 else ""
            )
            put(
                    "serving_type",
                    if (!servingType.isNullOrBlank()) servingType else "FREEDOM"
            )
            put(
                    "authority_type",
                    if (!authorityType.isNullOrBlank()) authorityType
                    else "OPEN"
            )
            put("seat_type", if (seatType?.isNotEmpty() == true) seatType else "NINE_SEAT")
            put("stage_flag", stageFlag)
            put("topic", if (topic?.isNotEmpty() == true) topic else "")
            put("is_guild_room", isGuildRoom)
        }
        // SOLO rooms send solo_type, with null or blank becoming "". This is a blank check, while
        // updateRoom uses an empty check, so a soloType of "  " becomes "" here but is sent
        // unchanged there.
        if (roomType == "SOLO") {
            params.put("solo_type", if (!soloType.isNullOrBlank()) soloType else "")
        }
        if (chatType.isValid()) {
            params.put("chat_type", chatType)
        }
        // AUCTION rooms with a non-blank theme send it under auction_theme_type, not updateRoom's
        // auction_theme.
        if (roomType == "AUCTION" && !auctionTheme.isNullOrBlank()) {
            params.put("auction_theme_type", auctionTheme)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenCombineInfo::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/create",
                    params.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }


    /**
     * goods_id is the only body key and is put even when null. Common params come from the context
     * argument.
     */
    fun receiveGoods(
        context: Context?, goodsId: Long?, callback: BaseSubscriber<Any>?
    ) {
        val paramsBuilder = CommonParams.build<Any>(context)
        val paramsBuilderPublic = JsonParams()
        paramsBuilderPublic.put("goods_id", goodsId)

        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/games/command/receive",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilder
                ), callback
            )
        )
    }

    /**
     * Posts to the same create path as createRoom. The body holds only game_type, and only when
     * gameType is non-empty, so a null gameType sends a body with no keys.
     */
    fun createRoomByGameType(gameType: String?, callback: NetErrorSubscriber<LantaRenCombineInfo>) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val body = JsonParams().apply {
            if (gameType?.isNotEmpty() == true) {
                put("game_type", gameType)
            }
        }
        disposables.add(
            subscribe(
                HttpClient.getInstance().post(
                    "api/auth/voice/rooms/create",
                    body.values.toString(),
                    paramsBuilderCommon,
                    GenericType<LantaRenCombineInfo>(
                        LantaRenCombineInfo::class.java
                    ).also {
                        // The parameterType here is VRBaseInfo, while the declared result is
                        // LantaRenCombineInfo.
                        it.parameterType = VRBaseInfo::class.java
                    }
                ), callback
            )
        )
    }

    /**
     * Same as createGameOrder, but on the werewolf biding path with its own body type; body and
     * callback are both nullable.
     */
    fun bidWerewolf(
        context: Context?, body: SudGameWerewolfKillingCreateOrderBody?, callback: BaseSubscriber<Any>?
    ) {
        val paramsBuilder = CommonParams.build<Any>(context)

        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/werewolf_killing/biding",
                    JsonUtils.toJson(body),
                    paramsBuilder
                ), callback
            )
        )
    }

    /**
     * call_id goes in a JSON body here, while fetchPrayInfo sends it as a query param. The URL
     * comes from ApiUrls.PRAY_REWARD_URL.
     */
    fun fetchPrayReward(callId: Long, callback: BaseSubscriber<GuardianBeastPrayRewardBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("call_id", callId)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    GuardianBeastPrayRewardBean::class.java,
                    HttpClient.getInstance(),
                    ApiUrls.PRAY_REWARD_URL,
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * HttpClient.delete with an empty body string; the announcement id travels in the signed
     * params.
     */
    fun deleteAnnouncement(
        announcementId: Long, callback: NetErrorSubscriber<Any>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback").apply {
            params["announcement_id"] = announcementId
        }

        disposables.add(
            subscribe(
                HttpClient.getInstance().delete(
                    "api/auth/voice/rooms/announcement",
                    "",
                    paramsBuilder.build(mContext),
                    GenericType<Any>(
                        Any::class.java
                    )
                ), callback
            )
        )
    }

    /**
     * The body holds the room id, record id and duration as given. There is no range check on
     * duration here.
     */
    fun startHatGame(
        lantaRenId: Long, liveRecordId: Long, duration: Int, callback: NetErrorSubscriber<LantaRenHatGameStartResp>
    ) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)

        val paramsBuilderPublic = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("live_record_id", liveRecordId)
            put("duration", duration)
        }

        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenHatGameStartResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/hat_game/start",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Uses the same path as fetchOnlineUsers, but through HttpClient.delete. The three ids go as
     * camelCase query params, and the body is the string form of an empty JsonParams.
     */
    fun fetchRoomUserInfo(lantaRenId: Long, liveRecordId: Long, desUid: Long, callback: NetErrorSubscriber<String>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        paramsBuilder.params["lantaRenId"] = lantaRenId
        paramsBuilder.params["liveRecordId"] = liveRecordId
        paramsBuilder.params["desUid"] = desUid
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val body = JsonParams().values.toString()

        disposables.add(
                subscribe(
                        HttpClient.getInstance().delete(
                                "api/auth/voice/rooms/users",
                                body,
                                paramsBuilderCommon,
                                GenericType<String>(
                                        String::class.java
                                )
                        ), callback
                )
        )

    }

    /**
     * The body holds chat_room_id, voice_room_id, block and kick_uid. block is sent as a Boolean,
     * and a null kickUid is put as is.
     */
    fun kickUser(block: Boolean, chatRoomId: Long, lantaRenId: Long, kickUid: Long?, callback: NetErrorSubscriber<String>) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val jsonParams = JsonParams().apply {
            put("chat_room_id", chatRoomId)
            put("voice_room_id", lantaRenId)
            put("block", block)
            put("kick_uid", kickUid)
        }

        disposables.add(
                subscribe(
                        requestWithClass(
                                String::class.java,
                                HttpClient.getInstance(),
                                "api/auth/voice/rooms/live/user/kick",
                                jsonParams.values.toString(),
                                paramsBuilderCommon
                        ), callback
                )
        )
    }

    /**
     * No arguments besides the callback: the only param is the manager's current room id.
     */
    fun fetchActiveList(callback: NetErrorSubscriber<ActiveBean>) {
        val paramsBuilder = RequestFactory.create(callback, "callback").apply {
            // The room id is read from LantaRenManager at call time.
            put("voice_room_id", LantaRenManager.instance.lantaRenId)
        }

        disposables.add(
                subscribe(
                        request(
                                ActiveBean::class.java,
                                HttpClient.getInstance(),
                                "api/auth/voice/rooms/ad/activity/list",
                                paramsBuilder.build(mContext)
                        ), callback
                )
        )
    }

    /**
     * The response is parsed as LantaRenUserEnterOrLeaveBean, while the callback only sees it as
     * Any.
     */
    fun closeThirdPartyGame(gameType: String, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = ReportParams.createParams("game_type", gameType).apply {
            put("live_record_id", LantaRenManager.instance.sessionDuration)
        }
        // Both live_record_id and the room id come from LantaRenManager, so this closes the game
        // of whichever room is current. openThirdPartyGame takes both as arguments instead.
        RoomParams.putRoomId(LantaRenManager.instance, paramsBuilderPublic, "voice_room_id")
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/third_party_games/close",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * lantaRenId defaults to the manager's current room. live_record_id is always read from the
     * manager.
     */
    fun fetchHatGameInfo(lantaRenId: Long = LantaRenManager.instance.lantaRenId, callback: NetErrorSubscriber<LantaRenHatGameInfoResp>) {
        val paramsBuilder= RequestFactory.create(callback, "callback")
        paramsBuilder.params["voice_room_id"] = lantaRenId
        paramsBuilder.params["live_record_id"] = LantaRenManager.instance.sessionDuration
        disposables.add(subscribe(
                request(LantaRenHatGameInfoResp::class.java, HttpClient.getInstance(),
                        "api/auth/voice/rooms/hat_game/info",
                        paramsBuilder.build(mContext)), callback))
    }

    /**
     * Takes the record and room ids as arguments. As with the close call, the result is parsed as
     * LantaRenUserEnterOrLeaveBean while the callback is typed as Any.
     */
    fun openThirdPartyGame(gameType: String, liveRecordId: Long, lantaRenId: Long, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = ReportParams.createParams("game_type", gameType).apply {
            put("live_record_id", liveRecordId)
            put("voice_room_id", lantaRenId)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/third_party_games/open",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * live_record_id is sent as a signed query param taken from the manager, and the body is an
     * empty JsonParams.
     */
    fun publishBlind(callback: BaseSubscriber<PublishBlindResultBean>) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["live_record_id"] = LantaRenManager.instance.sessionDuration
        }
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams()
        disposables.add(
            subscribe(
                requestWithClass(
                    PublishBlindResultBean::class.java,
                    HttpClient.getInstance(),
                    ApiUrls.PUBLISH_BLIND_URL,
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Posts voice_room_id in the body; the result is LantaRenUserMsgStyleResp.
     */
    fun fetchUserMsgStyle(lantaRenId: Long, callback: NetErrorSubscriber<LantaRenUserMsgStyleResp>) {
        val paramsBuilderCommon = RequestFactory.create(callback, "callback").build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("voice_room_id", lantaRenId)
        }
        disposables.add(subscribe(
                requestWithClass(LantaRenUserMsgStyleResp::class.java, HttpClient.getInstance(),
                        "api/auth/voice/rooms/live/user/msg/style",
                        paramsBuilderPublic.values.toString(),
                        paramsBuilderCommon), callback))
    }

    /**
     * Common params are built from the context argument. The body starts with battle_game_type,
     * which may be null, and adds target_uid only when targetUid is non-null.
     */
    fun quickCreateBattleGame(
        context: Context?, battleGameType: String?, targetUid: Long?, callback: BaseSubscriber<QuickCreateGameLantaRen>?
    ) {
        val paramsBuilderCommon = CommonParams.build<Any>(context)

        val paramsBuilderPublic = ReportParams.createParams("battle_game_type", battleGameType).apply {
            targetUid?.let {
                put("target_uid", it)
            }
        }
        disposables.add(
                subscribe(
                        requestWithClass(
                                QuickCreateGameLantaRen::class.java,
                                HttpClient.getInstance(),
                                "api/auth/voice/rooms/quick_create/battle_game",
                                paramsBuilderPublic.values.toString(),
                                paramsBuilderCommon
                        ), callback
                )
        )
    }

    /**
     * Query-only request keyed by voice_room_id, on the launch aggregation path.
     */
    fun fetchActiveAggregation(
        lantaRenId: Long, callback: BaseSubscriber<RoomActiveAggregationResp>
    ) {
        val paramsBuilder = SignParams.ParamsBuilder().apply {
            params["voice_room_id"] = lantaRenId
        }

        disposables.add(
            subscribe(
                request(
                    RoomActiveAggregationResp::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/room/launch/aggregation",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * postBody is sent verbatim as the request body, so the caller must supply already-serialized
     * JSON.
     */
    fun fetchRecommendRooms(postBody: String, callback: NetErrorSubscriber<RecommendLantaRenBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()

        disposables.add(
            subscribe(
                requestWithClass(
                    RecommendLantaRenBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/recommend",
                    postBody,
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Takes no inputs beyond the signed params; the result is AllianceGuideStatusBean.
     */
    fun fetchAllianceGuide(callback: NetErrorSubscriber<AllianceGuideStatusBean>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")

        disposables.add(
            subscribe(
                request(
                    AllianceGuideStatusBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/alliance/guide/status",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The body holds game_record_id, the manager's sessionDuration as live_record_id, and the
     * manager's room id. The result is parsed as LantaRenUserEnterOrLeaveBean behind an Any
     * callback.
     */
    fun closeBattleGame(gameRecordId: Long?, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("game_record_id", gameRecordId)
            put("live_record_id", LantaRenManager.instance.sessionDuration)
        }
        // Same pattern as closeThirdPartyGame: the room id comes from LantaRenManager, not from
        // an argument. A null gameRecordId is passed through as is.
        RoomParams.putRoomId(LantaRenManager.instance, paramsBuilderPublic, "voice_room_id")
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/close",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Query-only list keyed by voice_room_id; the result is AnnouncementListResponse.
     */
    fun fetchAnnouncementList(
        lantaRenId: Long, callback: NetErrorSubscriber<AnnouncementListResponse>
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback").apply {
            params["voice_room_id"] = lantaRenId
        }

        disposables.add(
            subscribe(
                request(
                    AnnouncementListResponse::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/announcement/list",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * 查询游戏记录的状态: the room's game check asks whether the record gameRecordId still runs.
     */
    fun queryBattleStatus(gameRecordId: Long?, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        // game_record_id may be null and is put as given. voice_room_id is the manager's current
        // room, read at call time.
        paramsBuilder.params["game_record_id"] = gameRecordId
        paramsBuilder.params["voice_room_id"] = LantaRenManager.instance.lantaRenId
        disposables.add(
            subscribe(
                request(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/status",
                    paramsBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The key is battle_game_type here, while the third-party and other game open calls use
     * game_type. Both ids come from the arguments.
     */
    fun openBattleGame(gameType: String, liveRecordId: Long, lantaRenId: Long, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = ReportParams.createParams("battle_game_type", gameType).apply {
            put("live_record_id", liveRecordId)
            put("voice_room_id", lantaRenId)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/open",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * GET whose only signed param is target_uid, which may be null.
     */
    fun followContract(targetUid: Long?, callback: NetErrorSubscriber<ContractFollowBean>) {
        val genericType =
            GenericType<ContractFollowBean>(ContractFollowBean::class.java)
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/contract/follow",
                    SignParams.ParamsBuilder().apply {
                        params["target_uid"] = targetUid
                    }.build(mContext),
                    genericType
                ), callback
            )
        )
    }

    /**
     * Sends the same body shape as closeThirdPartyGame, with the record id read from the manager,
     * to another close path.
     */
    fun closeSoofunGame(gameType: String, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = ReportParams.createParams("game_type", gameType).apply {
            put("live_record_id", LantaRenManager.instance.sessionDuration)
        }
        // The room id is filled from LantaRenManager under voice_room_id, as in the other close
        // calls.
        RoomParams.putRoomId(LantaRenManager.instance, paramsBuilderPublic, "voice_room_id")
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/soofun/games/close",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }
    /**
     * Takes no inputs beyond the signed params; the result is EmoticonCombineBean.
     */
    fun fetchEmoticons(callback: NetErrorSubscriber<EmoticonCombineBean>) {
        val paramBuilder = RequestFactory.create(callback, "callback")

        disposables.add(
            subscribe(
                request(
                    EmoticonCombineBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/emoticon/list",
                    paramBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Same shape as openThirdPartyGame, with the game_type key and ids from the arguments, on
     * another open path.
     */
    fun openSoofunGame(gameType: String, liveRecordId: Long, lantaRenId: Long, callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = ReportParams.createParams("game_type", gameType).apply {
            put("live_record_id", liveRecordId)
            put("voice_room_id", lantaRenId)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/soofun/games/open",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }
    
    /**
     * Takes no inputs beyond the signed params. fetchEmojiTabs parses the same response bean from
     * the tabs path.
     */
    fun fetchEmojiCollections(callback: NetErrorSubscriber<LantaRenEmoticonResponseBean>) {
        val paramBuilder = RequestFactory.create(callback, "callback")

        disposables.add(
            subscribe(
                request(
                    LantaRenEmoticonResponseBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/emoji/collections",
                    paramBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Every body value comes from shared state at call time. The room id and session come from
     * LantaRenManager, and apply_mike is mySeat?.index, which is null when mySeat is null.
     * game_record_id comes from the helper's queue start bean and is null when there is none.
     * Params are signed with MainApplication's context.
     */
    fun diceEvent(callback: BaseSubscriber<Any>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        val paramsBuilderCommon = paramsBuilder.build(MainApplication.getAppContext())
        val paramsBuilderPublic = JsonParams().apply {
            put("voice_room_id", LantaRenManager.instance.lantaRenId)
            put("live_record_id", LantaRenManager.instance.sessionDuration)
            put("apply_mike", LantaRenManager.instance.mySeat?.index)
            put("game_record_id", SudGameHelper.getQueueStartBean()?.game_record_id)
        }
        disposables.add(
            subscribe(
                requestWithClass(
                    Any::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/battle/games/dice/event",
                    paramsBuilderPublic.values.toString(),
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * A null type is sent as an empty string rather than left out.
     */
    fun fetchEmojiTabInfo(type: String?, callback: NetErrorSubscriber<EmoticonTabBean>) {
        val paramBuilder = RequestFactory.create(callback, "callback").also {
            it.params["type"] = type ?: ""
        }

        disposables.add(
            subscribe(
                request(
                    EmoticonTabBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/emoji/tab/info",
                    paramBuilder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * The body holds id and the manager's room id, placed under room_id rather than voice_room_id.
     * Common params come from the context argument.
     */
    fun worshipSupreme(context: Context?, id: Long?, callback: BaseSubscriber<SupremeWorshipResultBean>?) {
        val paramsBuilder = CommonParams.build<Any>(context)
        val paramsBuilderPublic = JsonParams().apply {
            put("id", id)
        }
        RoomParams.putRoomId(LantaRenManager.instance, paramsBuilderPublic, "room_id")
        disposables.add(
                subscribe(
                        requestWithClass(
                                SupremeWorshipResultBean::class.java,
                                HttpClient.getInstance(),
                                "api/auth/gift/prop/worship",
                                paramsBuilderPublic.values.toString(),
                                paramsBuilder
                        ), callback
                )
        )
    }
    
    /**
     * Uses the same response bean as fetchEmojiCollections, on the tabs path.
     */
    fun fetchEmojiTabs(callback: NetErrorSubscriber<LantaRenEmoticonResponseBean>) {
        val paramBuilder = RequestFactory.create(callback, "callback")

        disposables.add(
            subscribe(
                request(
                    LantaRenEmoticonResponseBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/emoji/tabs",
                    paramBuilder.build(mContext)
                ), callback
            )
        )
    }
    
    /**
     * Targets the same path as reportHeartRate, but through requestWithClass. enabled true sends
     * toggle 1 and false sends toggle 0, together with live_record_id.
     */
    fun toggleHeartRate(liveRecordId: Long, enabled: Boolean, callback: NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        val paramsBuilderCommon = paramsBuilder.build(mContext)
        val paramsBuilderPublic = JsonParams().apply {
            put("live_record_id", liveRecordId)
            put("toggle", if (enabled) 1 else 0)
        }
        disposables.add(
                subscribe(
                        requestWithClass(
                                LantaRenUserEnterOrLeaveBean::class.java,
                                HttpClient.getInstance(),
                                "api/auth/voice/room/seat/heart/rate",
                                paramsBuilderPublic.values.toString(),
                                paramsBuilderCommon
                        ), callback
                )
        )
    }

    /**
     * game_type is the only query param; the result is SudGameGuideBean.
     */
    fun fetchGameGuide(gameType: String, callback: NetErrorSubscriber<SudGameGuideBean>) {
        val builder = SignParams.ParamsBuilder().apply {
            params["game_type"] = gameType
        }
        disposables.add(
            subscribe(
                request(
                    SudGameGuideBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/rooms/games/guide",
                    builder.build(mContext)
                ), callback
            )
        )
    }

    /**
     * Sends UnionBoxBody as JSON, signed with MainApplication's context.
     */
    fun fetchUnionBoxReward(mUnionBoxBody: UnionBoxBody, callback: NetErrorSubscriber<UnionBoxContentBean>) {
        val paramsBuilder = SignParams.ParamsBuilder()

        disposables.add(
            subscribe(
                requestWithClass(
                    UnionBoxContentBean::class.java,
                    HttpClient.getInstance(),
                    "api/auth/voice/rooms/alliance/box/reward",
                    JsonUtils.toJson(mUnionBoxBody),
                    paramsBuilder.build(MainApplication.getAppContext())
                ), callback
            )
        )
    }

    fun fetchInteractGameInfo(lantaRenId: Long, callback: NetErrorSubscriber<GameInfo>) {
        val genericType = GenericType<GameInfo>(GameInfo::class.java)
        val paramsBuilderCommon = SignParams.ParamsBuilder().apply {
            // The key is camelCase lantaRenId here, while most other calls use voice_room_id.
            params["lantaRenId"] = lantaRenId
        }.build(mContext)
        // parameterType is set to JoinRoomError5210Bean, a different class from the declared
        // GameInfo result; checkGameJoin does the same.
        genericType.parameterType = JoinRoomError5210Bean::class.java
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/voice/room/interact/game/info",
                    paramsBuilderCommon,
                    genericType
                ), callback
            )
        )
    }

    /**
     * enter picks the path: true calls user/enter and false calls user/leave, with the same body
     * either way. password is added only when non-null and non-empty. When params is given, its
     * five fields are copied as is. type is added only when non-null. Example: enter true,
     * password "", params null and type 1 send live_record_id, chat_room_id and type 1 to the
     * enter path.
     */
    fun enterOrLeaveRoom(
        enter: Boolean, liveRecordId: Long, chatRoomId: Long, password:String?, callback: NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>, params: LantaRenApiExtParams? = null, type: Int? = null
    ) {
        val paramsBuilder = RequestFactory.create(callback, "callback")
        val context = mContext
        val paramsBuilderCommon = paramsBuilder.build(context)
        val jsonParams = JsonParams().apply {
            put("live_record_id", liveRecordId)
            put("chat_room_id", chatRoomId)
            if (!password.isNullOrEmpty()) put("password", password)
        }
        params?.let {
            jsonParams.put("dex", it.dex)
            jsonParams.put("banner_id", it.bannerId)
            jsonParams.put("jump_from", it.jumpFrom)
            jsonParams.put("location_tab", it.locationTab)
            jsonParams.put("son_tab",it.sonTab)
        }
        type?.let {
            jsonParams.put("type", it)
        }
        val body = jsonParams.values.toString()

        val url =
            if (enter) "api/auth/voice/rooms/live/user/enter" else "api/auth/voice/rooms/live/user/leave"
        disposables.add(
            subscribe(
                requestWithClass(
                    LantaRenUserEnterOrLeaveBean::class.java,
                    HttpClient.getInstance(),
                    url,
                    body,
                    paramsBuilderCommon
                ), callback
            )
        )
    }

    /**
     * Takes no inputs beyond the signed params. The GenericType's parameterType is
     * JoinRoomError5210Bean, while the declared result is GameJoinCheckResp.
     */
    fun checkGameJoin(callback: NetErrorSubscriber<GameJoinCheckResp>) {
        val genericType = GenericType<GameJoinCheckResp>(GameJoinCheckResp::class.java)
        val paramsBuilderCommon = SignParams.ParamsBuilder().build(mContext)
        genericType.parameterType = JoinRoomError5210Bean::class.java
        disposables.add(
            subscribe(
                HttpClient.getInstance().get(
                    "api/auth/rooms/battle/games/join/check",
                    paramsBuilderCommon,
                    genericType
                ), callback
            )
        )
    }

    /**
     * PLATFORM is used in this class only as the key of audio_info in reportAudioCard.
     */
    companion object {
        @Deprecated("")
        private const val PLATFORM = "Android"
    }
}
