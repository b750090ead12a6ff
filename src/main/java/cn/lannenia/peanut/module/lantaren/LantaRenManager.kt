package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.os.Message
import antispam.ChatRoomManager
import app.chat.safe.AccountManager
import app.h5game.H5GameMode
import app.json.JsonUtils
import app.observer.BaseSubscriber
import app.observer.NetErrorSubscriber
import app.rtc.RtcService
import app.util.ActivityStack
import app.util.AppContextHolder
import app.player4.PodcastManager
import cn.lannenia.peanut.bean.LiveFamilyBean
import app.util.JsonParams
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.bean.keep.ArenaContestResult
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.custom.roompk.LantaRenMatchChangeAttachment
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.LantaRenDynamicData
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.im.bean.keep.SendUserInfo
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.emoticon.EmoticonAttachment
import cn.lannenia.im.lantaren.model.ISeatOperation
import cn.lannenia.im.lantaren.model.LantaRenInfo
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.im.lantaren.model.NERtcLantaRen
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef
import cn.lannenia.im.lantaren.model.RTCInfo
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HatTypeBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VoiceSeatWaitListWrapper
import cn.lannenia.peanut.bean.room.LantaRenHatGameInfoResp
import cn.lannenia.peanut.bean.room.LantaRenHatGameStartResp
import cn.lannenia.im.custom.command.ChatRoomScreenMessageSettingAttachment
import cn.lannenia.im.custom.command.SelteDexOrderAttachment
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.ChatRoomMessageExtension
import cn.lannenia.im.utils.ResultCallback
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueSnapshot
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.module.union.bean.AllianceConfigBean
import cn.lannenia.peanut.module.union.bean.UnionBoxBean
import cn.lannenia.peanut.util.UiUtils
import app.models.RefreshEvent
import net.gardanex.ApiException
import user.tags.Logger2
import lantaren.seat.CpPkApplyFunc
import lantaren.seat.CpPkApproveFunc
import com.netease.nimlib.sdk.RequestCallback
import game.constants.GameConstants
import app.lantaren.game.GiftTitleRepo
import app.lantaren.game.HeartInfoRepo
import lantaren.game.sud.SudGameHelper

/**
 * 语音房间管理器
 *
 */
class LantaRenManager {

    //自定义成功吐司
    class ToastSuccessSubscriber : NetErrorSubscriber<String>() {
        /**
         * The fixed success toast ignores the returned string, including null.
         */
        override fun onNext(string: String?) {
            UiUtils.showSuccessToast(R.string.toast_operator_success)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            // A null exception or null message falls back to the generic network error text.
            val msg = e?.message ?: MainApplication.getAppContext().getString(R.string.net_gardanex)
            UiUtils.showToast(msg)
        }
    }

    class EnterLeaveSubscriber(val callback: Function1<LantaRenUserEnterOrLeaveBean, Unit>) :
        NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
        override fun onNext(t: LantaRenUserEnterOrLeaveBean) {
            callback.invoke(t)
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            val msg = e.message ?: UiUtils.getStringRes(R.string.net_gardanex)
            UiUtils.showToast(msg)
        }
    }

    class SeatApplySubscriber : CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            super.onNext(bean)
            // The refresh event goes out only in landscape H5 game mode; in portrait a successful
            // apply sends nothing extra.
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            UiUtils.showError(e)
        }
    }

    class SeatApplyCallbackSubscriber(val callback: Function1<Boolean, Unit>) :
        CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            // The base handler runs first, then the caller hears true.
            super.onNext(bean)
            callback.invoke(true)
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            callback.invoke(false)
            // A null message and an empty one both fall back to the retry-later text, so the toast
            // is never blank.
            val msg = e?.message ?: ""
            UiUtils.showToast(
                if (msg.isNotEmpty())
                    msg
                else
                    CommonUtils2.getFormattedString(R.string.try_again_later)
            )
        }
    }

    class SeatApplyErrorSubscriber : CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            super.onNext(bean)
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            UiUtils.showToast(e.message ?: UiUtils.getStringRes(R.string.net_gardanex))
        }
    }

    class MessageExtSubscriber(private val key: String?, private val manager: LantaRenManager) :
        NetErrorSubscriber<String>() {
        override fun onNext(s: String) {
            // With a null key the result is dropped and no kick is made.
            key?.let {
                manager.kickMember(it, s)
            }
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            UiUtils.showError(e)
        }
    }

    class SeatApplyDelegateSubscriber(
        private val delegate: BaseSubscriber<LantaRenSeatApplyBean>?
    ) : NetErrorSubscriber<LantaRenSeatApplyBean>() {

        override fun onNext(t: LantaRenSeatApplyBean?) {
            // The delegate is optional. It is told first, then the landscape refresh follows.
            delegate?.onNext(t)
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            // The error is toasted here before the delegate receives it.
            super.onError(e)
            UiUtils.showError(e)
            delegate?.onError(e)
        }
    }

    companion object {
        private val manager by lazy { LantaRenManager() }

        /** The one manager of the room the user is in, or was last in. */
        @JvmStatic
        fun getInstance(): LantaRenManager = manager

        val instance: LantaRenManager
            @JvmName("instance") get() = manager

        /** The same companion under the names that some callers give it. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val holder: Companion = this
    }

    /** The companion under the name that the world message list gives it. */
    object Instance {
        fun getInstance(): LantaRenManager = LantaRenManager.getInstance()
    }

    // ---------------------------------------------------------------- the room entered

    /** The entry data of the room entered; null while the user is in no room. */
    @JvmField
    var combineInfo: LantaRenCombineInfo? = null

    /** The screen of the room, told of messages sent and received. */
    var listener: LantaRenListener? = null

    /** The room screen, which handles the room's messages and events. */
    val messageHandler: LantaRenListener? get() = listener

    /** The RTC engine of the room, once the room has joined it. */
    var rtcLive: RtcService? = null

    @JvmField
    var autoWelcomeEnabled: Boolean = false

    @JvmField
    var hideGiftGiving: Boolean = false

    @JvmField
    var active3: Boolean = false

    @JvmField
    var roomActive: Boolean = false

    @JvmField
    var dialogMode: Boolean = false

    @JvmField
    var currentUserId: Long = 0L

    var isConcertShowing: Boolean = false
        @JvmName("isConcertShowingValue") get

    fun isConcertShowing(): Boolean = isConcertShowing

    var isOfflineMode: Boolean = false
        @JvmName("setOfflineModeValue") set

    fun setOfflineMode(offline: Boolean) {
        isOfflineMode = offline
    }
    var isAuctionOngoing: Boolean = false
    var isDancing: Boolean = false
    var isMicOn: Boolean = false
    var isScreenBlindBox: Boolean = false
    var isScreenLottery: Boolean = false
    var isSongClipEnabled: Boolean = false
    var isWorldMsgSuppressed: Boolean = false
    var faceAniEnabled: Boolean = true
    var giftBoardVisible: Boolean = true
    var applySeatCount: Int = 0
    var isArenaContestOpen: Boolean = false
    var arenaContestResult: ArenaContestResult = ArenaContestResult.DRAW
    var hatGameInfo: LantaRenHatGameInfoResp? = null
    var unionBox: UnionBoxBean? = null
    var worldHeadLinesMsgId: String? = null

    /** The dispatch order that waits to be consumed once it is verified. */
    var selteDexAttachment: SelteDexOrderAttachment? = null
    var audioSynced: Boolean = false

    /** Set when the mini entry closed the user's mic or muted the room, so that it undoes just that. */
    var micClosedByMini: Boolean = false
    var audioMutedByMini: Boolean = false
    private var allianceJoinApplying = false
    private var danMuHidden = false
    private var soundMuted = false
    private var ktvSession: Any? = null
    private var robbing = false
    private var worldHeadLines: WorldHeadLinesVoBean? = null
    private var worldHeadBufferTime = 0
    private var auctionSnapshot: AuctionQueueSnapshot? = null
    private var silverType: String? = null
    private var guardGoldType: String? = null
    private val topThreeUsers = ArrayList<IMUserInfo>()

    /** Messages shown on the room's public screen, sent, received and local, in order. */
    private val messages = ArrayList<IMessageWrapper>()

    /** The public screen's messages, which the room's message list shows. */
    val roomMessages: MutableList<IMessageWrapper> get() = messages

    /** The room screen's message list, told of each message put on the public screen. */
    var messageListener: ((ChatRoomMessageWrapper) -> Unit)? = null

    /** World messages waiting to be shown. */
    val queuedMessages = ArrayList<ChatRoomMessageWrapper>()

    private var seats: List<LantaRenSeat>? = null

    /** The seats of the room, as the last seat update gave them, else as the room was entered. */
    var seatList: List<LantaRenSeat>?
        @JvmName("seatListValue") get() = seats ?: combineInfo?.getMicInfosParsed()
        set(value) {
            seats = value
        }

    fun getSeatList(): List<LantaRenSeat>? = seatList

    fun hasCombineInfo(): Boolean = combineInfo != null

    fun getCombineInfo(): LantaRenCombineInfo? = combineInfo

    val lantaRenCombineInfo: LantaRenCombineInfo? get() = combineInfo

    val roomCombineInfo: LantaRenCombineInfo?
        @JvmName("roomCombineInfoValue") get() = combineInfo

    fun getRoomCombineInfo(): LantaRenCombineInfo? = combineInfo

    fun getRoomInfo(): LantaRenCombineInfo? = combineInfo

    fun isInRoom(): Boolean = combineInfo != null

    /** The room's data is in but its RTC channel is not joined yet. */
    fun isJoiningRoom(): Boolean = combineInfo != null && rtcLive == null

    /** The voice room's id; 0 outside a room. */
    val lantaRenId: Long
        @JvmName("lantaRenIdValue") get() = combineInfo?.voice_room?.voice_room_id ?: 0L

    fun getLantaRenId(): Long = lantaRenId

    val roomId: Long get() = lantaRenId

    fun currentRoomId(): Long = lantaRenId

    /** The app's id of the room's chat room; 0 outside a room. */
    val chatRoomId: Long
        @JvmName("chatRoomIdValue") get() = combineInfo?.chat_room?.chat_room_id ?: 0L

    fun getChatRoomId(): Long = chatRoomId

    /** The chat SDK's id of the room's chat room. */
    val chatRoomId2: String?
        @JvmName("chatRoomId2Value") get() = combineInfo?.chat_room?.nim_chat_room_id

    fun getChatRoomId2(): String? = chatRoomId2

    /** The id of the room's current live record (one session of the room); 0 outside a room. */
    val sessionDuration: Long
        @JvmName("sessionDurationValue") get() = combineInfo?.live_record?.live_record_id ?: 0L

    fun getSessionDuration(): Long = sessionDuration

    fun getLiveRecordId(): Long = sessionDuration

    val roomTitle: String get() = combineInfo?.voice_room?.room_name.orEmpty()

    val lantaRenType: String?
        @JvmName("lantaRenTypeValue") get() = combineInfo?.voice_room?.room_type

    fun getLantaRenType(): String? = lantaRenType

    val gameType: String?
        @JvmName("gameTypeValue") get() = combineInfo?.voice_room?.game_type

    fun getGameType(): String? = gameType

    val allianceId: Long
        @JvmName("allianceIdValue") get() = combineInfo?.user_alliance_id ?: 0L

    fun getAllianceId(): Long = allianceId

    val allianceId2: Long get() = allianceId

    val roomOwnerUid: Long?
        @JvmName("roomOwnerUidValue") get() = combineInfo?.room_owner?.getUid()

    fun getRoomOwnerUid(): Long? = roomOwnerUid

    fun isCurrentLantaRen(lantaRenId: Long?): Boolean = lantaRenId != null && lantaRenId != 0L && lantaRenId == this.lantaRenId

    /** The user has collected the current room. */
    fun isCollected(): Boolean = combineInfo?.voice_room?.collect_status == true

    fun getMatchingInfo(): PKMatchingInfoBean? = combineInfo?.matching_info

    fun hasMatchingInfo(): Boolean = combineInfo?.matching_info != null

    /** The PK's challenge and addition task (the latest VOICE_ROOM_MATCH_CHANGE), null when none runs. */
    private var additionTask: LantaRenMatchChangeAttachment? = null

    fun getAdditionTask(): LantaRenMatchChangeAttachment? = additionTask

    fun setAdditionTask(task: LantaRenMatchChangeAttachment?) {
        additionTask = task
    }

    fun getGuardianBeast(): GuardianBeastCallInfoBean? = combineInfo?.guardian_beast_call_info

    fun getHatTypeList(): List<HatTypeBean>? = combineInfo?.voice_room?.hat_type_vo_list

    fun getWorldHeadLines(): WorldHeadLinesVoBean? = worldHeadLines ?: combineInfo?.world_head_lines_vo

    /** The duration of the headline on show, -1 without one. */
    fun getWorldHeadLineDurationId(): Long = getWorldHeadLines()?.duration_id ?: -1L

    /** Drops the pending dispatch order once it is verified. */
    fun consumeSelteDex(attachment: SelteDexOrderAttachment, isSuccess: Boolean) {
        if (isSuccess && selteDexAttachment === attachment) selteDexAttachment = null
    }

    /** Takes the hat game's state that its start answered. */
    fun onHatGameStart(resp: LantaRenHatGameStartResp) {
        resp.hat_status_info?.let { hatGameInfo = (hatGameInfo ?: LantaRenHatGameInfoResp()).copy(hat_game_info = it) }
    }

    fun getAuctionSnapshot(): AuctionQueueSnapshot? = auctionSnapshot

    /** The punishment of the room's PK, as the matching info gives it. */
    fun getPunishment(): String? = combineInfo?.matching_info?.punish

    /** The room's top three users, as the VIP seat list shows them. */
    fun getRankUsers(): List<BaseUser> =
        topThreeUsers.map { BaseUser(it.avatar ?: "", it.uid, it.nick_name ?: "", it.sex, it.age) }

    fun setTopThreeUsers(users: List<IMUserInfo>) {
        topThreeUsers.clear()
        topThreeUsers.addAll(users)
    }

    fun currentKtvSession(): Any? = ktvSession

    // ---------------------------------------------------------------- roles and room modes

    private fun isSelf(uid: Long?): Boolean = uid != null && uid != 0L && uid == AccountManager.getUid4()

    /** The user owns the room. */
    val isOwner: Boolean
        @JvmName("isOwnerValue") get() = isOwner()

    fun isOwner(): Boolean = isSelf(combineInfo?.room_owner?.getUid())

    /** The room plays a podcast (the podcast player's list is this room's): no seats spoken on, no RTC. */
    val isHost: Boolean
        @JvmName("isHostValue") get() = isHost()

    fun isHost(): Boolean = PodcastManager.getInstance().let { it.liveInfo != null && it.playlistId == lantaRenId }

    fun isRoomOwner(): Boolean = isOwner()

    fun isCreator(): Boolean = isOwner()

    fun canManage(): Boolean = canOperate()

    fun isRoomHost(): Boolean = combineInfo?.isAnchor() == true

    /** The user is the room's anchor. */
    val isAnchorRoom: Boolean
        @JvmName("isAnchorRoomValue") get() = isAnchorRoom()

    fun isAnchorRoom(): Boolean = combineInfo?.isAnchor() == true

    /** True once the user has joined the room's fans club (join_status 1). */
    fun isFansClubJoined(): Boolean = combineInfo?.fans_club?.join_status == 1

    val isRoomManager: Boolean
        @JvmName("isRoomManagerValue") get() = isRoomManager()

    fun isRoomManager(): Boolean = combineInfo?.isManager() == true

    fun isAdmin(): Boolean = isRoomManager()

    val isInRoomMode: Boolean get() = isInRoom()

    /** A room with an entry password is locked. */
    fun isLocked(): Boolean = !combineInfo?.voice_room?.password.isNullOrEmpty()

    /** Whether the centre seat (stage) mode is on. */
    fun isStageModeOn(): Boolean = combineInfo?.voice_room?.isStageModeOn() == true

    fun isRoomAdmin(): Boolean = combineInfo?.isAnchorOrManager() == true

    fun canOperate(): Boolean = combineInfo?.isAnchorOrManager() == true

    /** The room is run by its owner (an anchor or a manager holds it). */
    val isOwnerMode: Boolean
        @JvmName("isOwnerModeValue") get() = isOwnerMode()

    fun isOwnerMode(): Boolean = isOwner() || canOperate()

    fun isForbidden(type: String): Boolean = combineInfo?.isForbid(type) == true

    val isAllianceRoom: Boolean
        @JvmName("isAllianceRoomValue") get() = isAllianceRoom()

    fun isAllianceRoom(): Boolean = combineInfo?.voice_room?.room_type == "ALLIANCE"

    /** The user belongs to the alliance that holds the room. */
    val isSameAlliance: Boolean
        get() = allianceId != 0L && allianceId == combineInfo?.alliance_info?.alliance_id

    fun setAllianceJoinApplying(applying: Boolean) {
        allianceJoinApplying = applying
    }

    fun updateAllianceConfig(config: AllianceConfigBean?) {
        combineInfo?.userAlliance = config
    }

    fun updateWelviLio(info: WelviLioEntryInfo?) {
        combineInfo?.welviLio = info
    }

    val isAuctionRoom: Boolean
        @JvmName("isAuctionRoomValue") get() = isAuctionRoom()

    fun isAuctionRoom(): Boolean = combineInfo?.voice_room?.room_type == "AUCTION"

    /** The guild that holds the room, null for none. */
    val guildId: String? get() = combineInfo?.voice_room?.guildId?.takeIf { it != 0L }?.toString()

    /** The room's family, with its invite and assemble rights. */
    val liveFamily: LiveFamilyBean? get() = combineInfo?.live_family

    fun setAutoInvite(autoInvite: Int) {
        combineInfo?.live_family?.auto_invite = autoInvite
    }

    fun setRoomHideStatus(hide: Int) {
        combineInfo?.voice_room?.hide = hide
    }

    val isKtvRoom: Boolean
        @JvmName("isKtvRoomValue") get() = isKtvRoom()

    fun isKtvRoom(): Boolean = combineInfo?.voice_room?.room_type == "KTV"

    val isSingRoom: Boolean
        @JvmName("isSingRoomValue") get() = isSingRoom()

    fun isSingRoom(): Boolean = isKtvRoom()

    /** True when the room has the new song-pick mode on (song_cseat_mode_switch 1). */
    fun hasOpenSongNewVersion(): Boolean = combineInfo?.voice_room?.isOpenSongNewVersion() == true

    fun isUnionRoom(): Boolean = isAllianceRoom()

    val isFiveSeat: Boolean get() = combineInfo?.voice_room?.seat_type == "FIVE_SEAT"

    val isNineSeatMode: Boolean get() = !isFiveSeat

    val isBlindDate: Boolean get() = gameType == VRBaseInfo.GAME_TYPE_BLIND

    fun isCircleMode(): Boolean = combineInfo?.live_record?.is_circle_mode == 1

    val isNotDisplayVip: Boolean get() = combineInfo?.live_record?.is_display_vip == 0

    fun isLandscape(): Boolean = H5GameMode.isLandscape()

    val isBossSeatEnabled: Boolean
        @JvmName("isBossSeatEnabledValue") get() = isBossSeatEnabled()

    fun isBossSeatEnabled(): Boolean = combineInfo?.boss_seat == 1

    fun isBossSeatSortEnabled(): Boolean = isBossSeatEnabled() && combineInfo?.voice_room?.boss_seat == 1

    val isHeartRateEnabled: Boolean get() = combineInfo?.isHeartRateOpen() == true

    val isHeartRateOpened: Boolean
        @JvmName("isHeartRateOpenedValue") get() = isHeartRateOpened()

    fun isHeartRateOpened(): Boolean = combineInfo?.isHeartRateOpen() == true

    val isGoldRoom: Boolean get() = guardGoldType != null

    val isSilverGuard: Boolean get() = silverType != null

    /** The badge that a gold guard of the room shows. */
    fun getGuardGoldTypeUrl(): String? = combineInfo?.guard_status_vo?.gold_type_url

    fun getSilverTypeUrl(): String? = combineInfo?.guard_status_vo?.silver_type_url

    fun setGuardGoldType(type: String?) {
        guardGoldType = type
    }

    fun setSilverType(type: String?) {
        silverType = type
    }

    // ---------------------------------------------------------------- games

    val isCpFightOrEmptyType: Boolean
        @JvmName("isCpFightOrEmptyTypeValue") get() = isCpFightOrEmptyType()

    fun isCpFightOrEmptyType(): Boolean = gameType.isNullOrEmpty() || gameType == VRBaseInfo.GAME_TYPE_CP_FIGHT

    val isNormalGame: Boolean
        @JvmName("isNormalGameValue") get() = isNormalGame(gameType)

    fun isNormalGame(type: String?): Boolean = type.isNullOrEmpty() || type == VRBaseInfo.GAME_TYPE_NORMAL

    fun isSoofunGameType(type: String?): Boolean = type?.startsWith("SOOFUN_") == true

    val isSoofunGame: Boolean get() = isSoofunGameType(gameType)

    fun isGhostGameType(type: String?): Boolean = type == "GHOST"

    fun isWerewolfGame(): Boolean = gameType == GameConstants.WEREWOLF_KILLING_GAME

    val isWerewolfGame: Boolean
        @JvmName("isWerewolfGameValue") get() = isWerewolfGame()

    val isGhostGame: Boolean
        @JvmName("isGhostGameValue") get() = isGhostGameType(gameType)

    fun isGhostGame(): Boolean = isGhostGameType(gameType)

    val isDiscosDanceGame: Boolean
        @JvmName("isDiscosDanceGameValue") get() = isDiscosDanceGame()

    fun isDiscosDanceGame(): Boolean = gameType == "DISCOS_DANCE"

    fun isJumpJumpGame(): Boolean = gameType == GameConstants.JUMP_JUMP_GAME

    /** The new billiards game (BILLIARDS_NEW). */
    fun isBilliardsGame2(): Boolean = gameType == GameConstants.BILLIARDS_NEW_GAME

    /** A SUD custom game, whose type begins with SUD_CUSTOM. */
    fun isSudCustomGame(): Boolean = gameType?.startsWith(GameConstants.SUD_CUSTOM_MODE) == true

    /** The room plays no game of its own, so a game may be opened in it. */
    val isCurrentTypeAllowed: Boolean
        @JvmName("isCurrentTypeAllowedValue") get() = isCurrentTypeAllowed()

    fun isCurrentTypeAllowed(): Boolean = isNormalGame(gameType)

    fun isPkAvailable(): Boolean = hasMatchingInfo()

    /** The game is watched as a video stream: its queue entry brought a pull url. */
    fun isCurrentGameType(): Boolean = !SudGameHelper.getQueueStartBean()?.pull_url.isNullOrEmpty()

    /** While the room's sound is muted for the user, a game in the room plays silent too. */
    fun canStartGame(): Boolean = soundMuted

    /** The PK's added time may be offered to a room manager while the PK's heart rates run. */
    fun canShowAddTimer(): Boolean =
        canOperate() && combineInfo?.voice_room_dynamic_data?.group_heart_rates?.opened == 1

    /** Seats show who is in a call of the call engine while the user is in a room. */
    val isCrushCallingEnabled: Boolean get() = isInRoom()

    /** The seats with the highest heart rate on the PK's left and right side, or -1. */
    val maxLeftSeatIndex: Int
        get() = combineInfo?.voice_room_dynamic_data?.group_heart_rates?.max_left_seat_index ?: -1

    val maxRightSeatIndex: Int
        get() = combineInfo?.voice_room_dynamic_data?.group_heart_rates?.max_right_seat_index ?: -1


    fun isRobbing(): Boolean = robbing

    val isSongPlaying: Boolean
        @JvmName("isSongPlayingValue") get() = isSongPlaying()

    fun isSongPlaying(): Boolean = ktvSession != null

    fun isSongOperationEnabled(): Boolean = canOperate() || isSelfSinging()

    fun isSelfSinging(): Boolean = mySeat?.isSinger == true

    fun hasAuctionTopUser(): Boolean = auctionSnapshot != null

    // ---------------------------------------------------------------- seats

    /** The room's engine: its chat room's queue (the seats) and messages, once inited for the room. */
    var nertcRoom: NERtcLantaRen? = null
        private set

    /** The room as the engine reads it: its chat room, seat type and live record. */
    var lantaRenInfo: LantaRenInfo? = null
        private set

    /** Inits the room's engine for the room entered, and reads the seats from its chat room's queue. */
    fun initNertcRoom(callback: NERtcLantaRenDef.RoomCallback, seatOperation: ISeatOperation) {
        val info = combineInfo ?: return
        val roomId = chatRoomId2 ?: return
        val roomInfo = LantaRenInfo().apply {
            chatRoomId = roomId
            name = roomTitle
            seatType = info.voice_room?.seat_type
            boss_seat = info.boss_seat ?: 0
            rtcInfo = RTCInfo().also {
                it.voice_room_id = lantaRenId
                it.live_record_id = sessionDuration
                it.anchor_uid = roomOwnerUid ?: 0L
                it.room_type = lantaRenType
            }
        }
        lantaRenInfo = roomInfo
        val user = AccountManager.buildLantaRenUser(info.role_type, info.fans_club, null, -1, 0)
        nertcRoom = NERtcLantaRen.sharedInstance(MainApplication.getAppContext()).also {
            it.init(roomId, roomInfo, user, callback, seatOperation)
            it.initSeats(true, isOwner())
        }
    }

    /** The seat the user sits on, or null. */
    val mySeat: LantaRenSeat?
        @JvmName("mySeatValue") get() = findSeatByUid(AccountManager.getUid4())

    fun getMySeat(): LantaRenSeat? = mySeat

    val seat: LantaRenSeat? get() = mySeat

    fun isOnSeat(): Boolean = mySeat != null

    fun isSelfOnSeat(): Boolean = mySeat != null

    fun isOnMic(): Boolean = mySeat != null

    /** Whether the user sits on the seat of this mic index (the temporary stage center's, say). */
    fun hasSeatIndex(index: Int): Boolean = mySeat?.index == index

    /** The user's voice goes to the room: on a seat with the mic not muted by the user. */
    val isAudioCaptureEnabled: Boolean
        @JvmName("isAudioCaptureEnabledValue") get() = isAudioCaptureEnabled()

    fun isAudioCaptureEnabled(): Boolean = isOnMic() && !isMicMuted()

    /** Whether the user's mic is on, as a message tells the room. */
    fun isMkOn(): Boolean = isMicOn

    /** Whether the user sits on a seat of this room. */
    fun isTargetUserInRoom(uid: Long): Boolean = findSeatByUid(uid) != null

    /** Publishes the user's voice to the room's RTC channel only while the user is on a seat. */
    fun updateRtcRole(extension: IMExtension) {
        rtcLive?.setPublishEnabled(isOnMic())
    }

    fun joinRtcChannel() {
        rtcLive?.start()
    }

    /** Whether the dragged mini entry counts as a click. */
    var clickable: Boolean = true

    /** When the room's state was last synced from the server. */
    var lastSyncTime: Long = 0L

    fun isMicMuted(): Boolean = mySeat?.isMuteBySelf == true

    fun setMicMuted(muted: Boolean, byUser: Boolean) {
        mySeat?.isMuteBySelf = muted
        rtcLive?.setMuted(muted)
    }

    /** The gift effects' mute was set: each effect reads it (KEY_ROOM_EFFECT_VOICE_MUTE) as it plays. */
    fun notifyMicChanged() = Unit

    /** Mutes or unmutes what the room plays to the user. */
    fun setRoomAudioMuted(muted: Boolean, sync: Boolean) {
        soundMuted = muted
        if (sync) audioSynced = muted
        rtcLive?.setAudioEnabled(!muted)
    }

    /** Makes a user a manager of the room (or, with add false, no longer one), then runs onDone. */
    fun requestEnterSeat(context: Context?, add: Boolean, roomId: Long, uid: Long, onDone: () -> Unit) {
        LantaRenModel().updateManagers(add, roomId, uid, StringResultSubscriber { onDone() })
    }

    /** Puts the user of the given live record on a seat, then runs onDone. */
    fun requestSeatOn(roomId: Long, liveRecordId: Long, uid: Long, onDone: () -> Unit) {
        LantaRenSeatModel().operateMike(liveRecordId, uid, roomId, StringResultSubscriber { onDone() })
    }

    fun setSeatQueue(key: String, value: Any?) = updateRoomProperty(key, value.toString())

    /** Names a seat: its entry in the room's queue carries the new name. */
    fun updateSeatName(seat: LantaRenSeat, name: String) {
        seat.mic_name = name
        updateRoomProperty(seat.key, seat.toJsonString())
    }

    /**
     * Clears the heart rates of the given seats of the live record (a blind date's reset); the
     * answer brings the room's dynamic data.
     */
    fun queryEnterOrLeaveUsers(liveRecordId: Long, seats: List<Int?>, callback: (LantaRenUserEnterOrLeaveBean?) -> Unit) {
        LantaRenModel().reportHeartRate(liveRecordId, seats, EnterLeaveSubscriber(callback))
    }

    /** Writes the seat's entry with the seat it chose (a blind date's heart). */
    fun setSeatQueue(key: String, value: Any?, target: Any?) = updateRoomProperty(key, "$value,$target")

    /** Closes the mic of the user's own seat at the index. */
    fun closeSeatMic(index: Int) {
        if (mySeat?.index == index) setMicMuted(true, false)
    }

    /** Mutes the seat's user, or lifts the mute, as a room manager. */
    fun toggleSeatMute(seat: LantaRenSeat) {
        val uid = seat.user?.uid ?: return
        val mute = !seat.isMute
        LantaRenSeatModel().applyMike(
            LantaRenSeatModel().buildMuteParams(sessionDuration, uid, mute, seat.index),
            object : NetErrorSubscriber<LantaRenSeatApplyBean>() {
                override fun onNext(t: LantaRenSeatApplyBean?) {
                    seat.isMute = mute
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showError(e)
                }
            })
    }

    fun findSeatByUid(uid: Long): LantaRenSeat? =
        if (uid == 0L) null else seatList?.find { it.user?.uid == uid }

    fun findSeatIndex(uid: Long): Int = findSeatByUid(uid)?.index ?: -1

    /** The seats that someone sits on. */
    val onSeatList: List<LantaRenSeat>?
        @JvmName("onSeatListValue") get() = seatList?.filter { it.user != null }

    fun onSeatList(): List<LantaRenSeat>? = onSeatList

    fun getOnSeatList(): List<LantaRenSeat>? = onSeatList

    val occupiedSeats: List<LantaRenSeat> get() = onSeatList.orEmpty()

    fun getSeatUserList(): List<LantaRenUser>? = onSeatList?.mapNotNull { it.user }

    val isMuted: Boolean
        @JvmName("isMutedValue") get() = isMuted()

    fun isMuted(): Boolean = mySeat?.isMute == true

    val isAnyMuted: Boolean
        @JvmName("isAnyMutedValue") get() = isAnyMuted()

    fun isAnyMuted(): Boolean = mySeat?.let { it.isMute || it.isMuteBySelf } == true

    fun isSoundMuted(): Boolean = soundMuted

    val isAudioSynced: Boolean get() = audioSynced

    fun isDanMuHidden(): Boolean = danMuHidden

    /** Takes the empty seat (the first one when seat is null), then tells the callback. */
    fun takeSeat(seat: LantaRenSeat?, passive: Boolean, callback: (LantaRenSeat, Boolean) -> Unit) {
        val target = seat ?: seatList?.firstOrNull { it.user == null && !it.isCLose } ?: return
        LantaRenSeatModel().applyMike(
            LantaRenSeatModel().buildApplyParams(sessionDuration, passive, target.index),
            object : CpPkApplyFunc() {
                override fun onNext(bean: LantaRenSeatApplyBean) {
                    super.onNext(bean)
                    callback(target, true)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showError(e)
                    callback(target, false)
                }
            })
    }

    fun jumpToSeat(seat: LantaRenSeat) {
        takeSeat(seat, false) { _, _ -> }
    }

    fun operateSeat(seat: LantaRenSeat, callback: (Boolean) -> Unit) {
        takeSeat(seat, false) { _, success -> callback(success) }
    }

    /** Leaves the user's seat, then tells the callback whether it went. */
    fun downSeat(callback: (Boolean) -> Unit) {
        val uid = AccountManager.getUid4()
        kickDownSeat(findSeatByUid(uid), callback)
    }

    fun kickDownSeat(seat: LantaRenSeat?, callback: (Boolean) -> Unit) {
        val uid = seat?.user?.uid ?: return callback(false)
        LantaRenSeatModel().applyMike(
            LantaRenSeatModel().buildDownParams(sessionDuration, uid),
            object : NetErrorSubscriber<LantaRenSeatApplyBean>() {
                override fun onNext(t: LantaRenSeatApplyBean?) {
                    callback(true)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showError(e)
                    callback(false)
                }
            })
    }

    /** Approves the waiting users onto seats. */
    fun approveSeatApplication(lantaRenId: Long, uids: List<Long>) {
        LantaRenSeatModel().approveApply(sessionDuration, uids, lantaRenId, object : CpPkApproveFunc() {})
    }

    /** Kicks a user out of the room; with block, the user is also kept out of it (the blacklist). */
    fun requestSeatAction(roomId: Long, chatId: Long?, uid: Long, accId: String?, block: Boolean) {
        LantaRenModel().kickUser(block, chatId ?: chatRoomId, roomId, uid, StringResultSubscriber {})
    }

    /** Takes the room's heart rates again, after their stage center seconds changed. */
    fun refreshHeartRateState() =
        HeartInfoRepo.update(combineInfo?.voice_room_dynamic_data?.heart_rate, seatList, isBossSeatSortEnabled())

    fun refreshSeats() {
        listener?.onSeatCountChanged(0)
    }

    /** The noble invisibility of the room's info, which the room's IM extension is built from. */
    fun setNoblePrivilegeInvisible(invisible: Int) {
        combineInfo?.noble_privilege?.invisible = invisible
    }

    /** Rebuilds the room's IM extension from the room's info (nothing outside a room). */
    fun refreshImExtension() = AccountManager.refreshRoomExtension()

    fun fetchSeatWaitList(page: Int, callback: RequestCallback<List<VoiceSeatWaitUser>>) {
        LantaRenSeatModel().fetchWaitList(page, sessionDuration, object : NetErrorSubscriber<VoiceSeatWaitListWrapper>() {
            override fun onNext(t: VoiceSeatWaitListWrapper?) {
                callback.onSuccess(t?.content.orEmpty().toMutableList())
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                callback.onFailed(e?.code ?: -1)
            }
        })
    }

    fun fetchSeatWaitList2(page: Int, callback: RequestCallback<List<VoiceSeatWaitUser>>) = fetchSeatWaitList(page, callback)

    fun shouldRetry(): Boolean = isOnSeat()

    fun initAudioState() {
        soundMuted = false
    }

    fun releaseState() {
        soundMuted = true
    }

    // ---------------------------------------------------------------- messages

    private fun post(
        attachment: IAttachmentBean?, isEnqueue: Boolean, isSendMyself: Boolean, send: Boolean,
        ext: ChatRoomMessageExtension? = null, callback: ResultCallback? = null
    ) {
        attachment ?: return
        val roomId = chatRoomId2 ?: return
        if (send) {
            ChatRoomManager.sendCustomMessage(roomId, "", attachment, isEnqueue, false, ext, callback)
                ?.let { if (isSendMyself) addMessage(it) }
        } else {
            addMessage(ChatRoomMessageWrapper(ChatRoomManager.createCustomMessage(roomId, "", attachment).apply {
                // A local message keeps its extension too, as a sent one does (what a tap on it opens).
                ext?.let { remoteExtension = (remoteExtension ?: HashMap<String, Any>()).also(it::putRemoteExtension) }
            }))
        }
    }

    /** Puts a message on the room's public screen. */
    fun addMessage(message: ChatRoomMessageWrapper) {
        messages.add(message)
        listener?.onMessageReceived(message)
        messageListener?.invoke(message)
    }

    fun addMessage2(message: ChatRoomMessageWrapper) = addMessage(message)

    fun addLocalMessage(message: ChatRoomMessageWrapper) = addMessage(message)

    fun cleanMessages(message: IAttachmentBean?) {
        messages.clear()
        post(message, false, true, false)
    }

    fun removePendingMessage(messageId: String?) {
        queuedMessages.removeAll { it.messageId == messageId }
    }

    fun sendAttachment(attachment: IAttachmentBean?, isEnqueue: Boolean = false, isSendMyself: Boolean = true) =
        post(attachment, isEnqueue, isSendMyself, true)

    /** Tells the room of its new message shields (VOICE_ROOM_SCREEN_MESSAGE_SETTING), 1 for shielded. */
    fun sendScreenMessageSetting(screenLottery: Int, screenBlindBox: Int) =
        sendAttachment(ChatRoomScreenMessageSettingAttachment(lantaRenId, screenLottery, screenBlindBox))

    /** A [messageCode], when given, names the message's kind in its extension (the blind date's toggle). */
    @JvmOverloads
    fun sendMessage(attachment: IAttachmentBean?, isEnqueue: Boolean = false, messageCode: String? = null) =
        post(attachment, isEnqueue, true, true, codeExtension(messageCode))

    /** Sends the attachment in the room to the given user only. */
    fun sendPrivateMessage(targetUid: String, attachment: IAttachmentBean?) {
        attachment ?: return
        val roomId = chatRoomId2 ?: return
        ChatRoomManager.sendCustomMessageTo(roomId, "", listOf(targetUid), attachment, false, false, null, null)
    }

    /** A [tag], when given, names the message's kind in its extension (the CP PK's stage texts). */
    @JvmOverloads
    fun sendRoomAttachment(attachment: IAttachmentBean?, tag: String? = null) =
        post(attachment, false, true, true, codeExtension(tag))

    private fun codeExtension(code: String?): ChatRoomMessageExtension? =
        code?.let { ChatRoomMessageExtension().apply { room = mapOf("tag" to it) } }

    fun sendCustomAttachment(attachment: IAttachmentBean?) = post(attachment, false, true, true)

    /** Sends a custom message with its extension (the users it mentions); the source names where it comes from. */
    fun sendAttachmentMessage(attachment: IAttachmentBean?, extension: ChatRoomMessageExtension? = null, source: String? = null) =
        post(attachment, false, true, true, extension)

    /** Sends a custom message; the source key names where it comes from. */
    @JvmOverloads
    fun sendCustomMessage(
        attachment: IAttachmentBean?, isEnqueue: Boolean = false, isSendMyself: Boolean = true,
        ext: ChatRoomMessageExtension? = null, sourceKey: String? = null, callback: ResultCallback? = null
    ) = post(attachment, isEnqueue, isSendMyself, true, ext, callback)

    /**
     * A local message shows on the user's own screen only. The type names where the message comes
     * from (the keys in keys.CloseClickListener); the chat room is not told of it.
     */
    fun sendChatRoomMessage(attachment: IAttachmentBean?, isLocal: Boolean = false, msgType: String? = null) =
        post(attachment, false, true, !isLocal)

    fun sendSystemMessage(attachment: IAttachmentBean?, isEnqueue: Boolean, isSendMyself: Boolean, ext: Map<String, Any>?) =
        post(attachment, isEnqueue, isSendMyself, true)

    fun sendMatchingMessage(attachment: IAttachmentBean?, isUiMsg: Boolean = false) = post(attachment, false, true, !isUiMsg)

    /** Sends a message that the chat room's anti-spam check has passed; the key names its source. */
    fun sendAntiSpamCheckedMessage(
        attachment: IAttachmentBean?, isEnqueue: Boolean, isSendMyself: Boolean, ext: Map<String, Any>?, sourceKey: String?
    ) = post(attachment, isEnqueue, isSendMyself, true)

    /** Shows a tip on the user's own screen only. */
    fun sendTipMessage(attachment: IAttachmentBean?, msgEnv: String = "") = post(attachment, false, true, false)

    fun insertTipMessage(attachment: IAttachmentBean?) = post(attachment, false, true, false)

    fun sendLocalAttachment(attachment: IAttachmentBean?, eventType: String = "") = post(attachment, false, true, false)

    fun sendLocalAttachment(attachment: IAttachmentBean?, isEnqueue: Boolean, isSendMyself: Boolean) =
        post(attachment, isEnqueue, isSendMyself, false)

    fun insertLocalMessage(attachment: IAttachmentBean?) = post(attachment, false, true, false)

    fun addLocalTipMessage(attachment: IAttachmentBean?, isEnqueue: Boolean, isSendMyself: Boolean) =
        post(attachment, isEnqueue, isSendMyself, false)

    /** A [clickPos], when given, names in the message's extension what a tap on it opens. */
    fun addPublicScreenMessage(attachment: IAttachmentBean?, send: Boolean, clickPos: String? = null) =
        post(attachment, false, true, send, codeExtension(clickPos))

    /** Sends a text to the room's chat room. */
    fun sendTextMessage(
        text: String?,
        checkToken: Boolean = false,
        sendMsgOnMic: Boolean = false,
        operator: Any? = null,
        extData: MutableMap<String, Any>? = null,
        syncType: String? = null,
        atBean: AtBean? = null,
        source: String? = null,
    ) {
        if (text.isNullOrBlank()) return
        val roomId = chatRoomId2 ?: return
        // A mentioned user rides in the message's extension.
        val extension = atBean?.let { ChatRoomMessageExtension().apply { ats = listOf(it) } }
        ChatRoomManager.sendText(roomId, text, true, true, extension, null)?.let { addMessage(it) }
    }

    @JvmOverloads
    fun sendEmoticon(emoticon: EmoticonBean?, emoticonType: String? = null) {
        // A tap that picked no emoticon sends nothing.
        if (emoticon == null) return
        sendAttachment(EmoticonAttachment().apply {
            id = emoticon.id.toString()
            url = emoticon.ani_url ?: emoticon.icon
            tabId = emoticonType
            senderName = AccountManager.getNickName()
        })
    }

    /** Takes the room's dynamic data that a request brought back; the sender, when given, is who caused it. */
    fun sendRoomData(data: LantaRenDynamicData?, chatRoomId: Long, sender: SendUserInfo? = null) {
        combineInfo?.voice_room_dynamic_data = data
        // The seats read their heart rates and gift titles from these.
        HeartInfoRepo.update(data?.heart_rate, seatList, isBossSeatSortEnabled())
        GiftTitleRepo.update(data?.me)
    }

    /** Takes the room's dynamic data that a sent gift brought back (ranks, heat, banners). */
    fun dispatchDynamicData(data: LantaRenDynamicData?, chatRoomId: Long, uid: Long, sender: SendUserInfo?) {
        if (data != null && chatRoomId == this.chatRoomId) sendRoomData(data, chatRoomId)
    }

    fun sendQueueValue(key: String, value: String) = updateRoomProperty(key, value)

    /** The room's shared state (the song sung, the countdown), by key. */
    private val roomProperties = HashMap<String, String>()

    fun updateRoomProperty(key: String, value: String) {
        roomProperties[key] = value
    }

    fun sendCountdown(bean: Any) = sendQueueValue("countdown", JsonUtils.objToJsonString(bean))

    fun updateWorldHeadLines(headLines: WorldHeadLinesVoBean?) {
        worldHeadLines = headLines
    }

    fun clearWorldHeadLines() {
        worldHeadLines = null
        worldHeadLinesMsgId = null
    }

    fun setWorldHeadBufferTime(seconds: Int) {
        worldHeadBufferTime = seconds
    }

    // ---------------------------------------------------------------- room state

    /** Replaces the room's settings with those the server answered. */
    fun onRoomSettingChanged(setting: LantaRenInfoSetting) {
        combineInfo?.voice_room?.apply {
            room_name = setting.room_name
            room_announcement = setting.room_announcement
            welcome_msg = setting.welcome_msg
            room_bg_img = setting.room_bg_img
        }
    }

    /**
     * Closes the room's live first (the owner's close: the server ends it), then quits the room: the
     * room page counts the user out on the server and closes.
     */
    fun updateRoomState(first: Boolean = false, second: Boolean = false, force: Boolean = false) {
        if (first) LantaRenModel().stopLive(sessionDuration, lantaRenId, false, RoomEndSubscriber(true, this))
        val page = ActivityStack.getInstance().activityStack.lastOrNull { it is LantaRenActivity && !it.isFinishing }
        (page as? LantaRenActivity)?.exitRoom() ?: exitRoom(true)
    }

    fun controlAudioMixing(message: Message) {
        rtcLive?.handleMessage(message)
    }

    fun dispatchHotSwitch(hotSwitch: Any?, reason: String, onReady: () -> Unit) {
        onReady()
    }

    fun getLiveToken(lantaRenId: String, callback: BaseSubscriber<String>, tokenMode: Int? = null) {
        LantaRenModel().fetchLiveToken(lantaRenId, callback, tokenMode)
    }

    fun handleDalbeZo(bean: Any?) {
        listener?.onSeatCountChanged(0)
    }

    fun putRoomId(params: JsonParams, key: String) {
        params.put(key, lantaRenId)
    }

    fun applyLantaRenId(params: JsonParams, key: String) = putRoomId(params, key)

    fun addSingClickListener(params: JsonParams, key: String) = putRoomId(params, key)

    fun kickMember(key: String, ext: String) {
        LantaRenModel().kickUser(false, chatRoomId, lantaRenId, key.toLongOrNull(), StringResultSubscriber {})
    }

    /** Enters the room again (after its live ended, or from the mini window). */
    fun enterRoom(isBackRoom: Boolean = false, isLiveEnd: Boolean = false) {
        if (lantaRenId != 0L) JumpLantaRen.jumpToRoom(AppContextHolder.getContext(), lantaRenId)
    }

    /** Leaves the room: the chat room and the RTC engine, and forgets its data. */
    fun exitRoom(isManualExit: Boolean = false, isFromMini: Boolean = false, closePage: Boolean = false) {
        chatRoomId2?.let { ChatRoomManager.exitRoom(it) }
        rtcLive?.release()
        rtcLive = null
        listener = null
        releaseRoomResources()
    }

    fun leaveRoom() = exitRoom(true)

    /** Forgets the room's data and the user's state in it. */
    fun releaseRoomResources() {
        NERtcLantaRen.destroySharedInstance()
        nertcRoom = null
        lantaRenInfo = null
        combineInfo = null
        seats = null
        messages.clear()
        queuedMessages.clear()
        topThreeUsers.clear()
        ktvSession = null
        auctionSnapshot = null
        additionTask = null
        worldHeadLines = null
        robbing = false
        roomProperties.clear()
    }

    fun resetRoomState() = exitRoom(true)

    fun resetRoomState2() = exitRoom(true)
}
