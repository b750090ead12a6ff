package app.lantaren.pk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.anim.ImageUrls
import app.chat.safe.AccountManager
import app.im.event.AttachmentEvent
import app.json.JsonUtils
import app.log.LoggerUtil
import app.match.PkMatchedEvent
import app.observer.NetErrorSubscriber
import app.pk.PkCount
import app.rtc.AgoraManager
import app.util.ActivityStack
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.common.bean.LantaRenMsgHighLightBean
import cn.lannenia.common.utils.span.replaceSpan
import cn.lannenia.common.utils.span.setSpan
import cn.lannenia.im.R
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoV2Attachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment
import cn.lannenia.im.lantaren.model.NERtcLantaRen
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef
import cn.lannenia.im.lantaren.model.PKNERtcLantaRen
import cn.lannenia.im.lantaren.model.LantaRenInfo
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.im.lantaren.model.impl.NERtcLantaRenImpl
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.KillInfoBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.RecommendPKLantaRen
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.PridaTecInviteBean
import cn.lannenia.peanut.bean.pk.PKLevel
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.LantaRenListener
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PridaTecRecommendDialog
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.RequestCallback
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.MatchingResultInfoBean
import com.lannenia.work.bean.PKToolsADD
import com.lannenia.work.bean.TauntResponseInfoBean
import com.lannenia.work.bean.TauntResponseInfoSimplifyBean
import com.lannenia.work.bean.PridaTecOverBean
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import net.gardanex.ApiException
import org.greenrobot.eventbus.EventBus
import user.tags.Logger2

@Suppress("UNUSED", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "DEPRECATION")
object PridaTecManager {

    const val TAG = "PridaTecManager"
    const val RTC_HOT_SWITCH_TAG = "RtcHotSwitch"
    const val REPORT_INTERVAL = 5
    const val DEFAULT_PK_DURATION = 60
    const val START_STATE = 1

    private var reportCount = 0
    private var retryCount = 0
    private var pkDuration = DEFAULT_PK_DURATION
    private var pkSeat: PKSeat? = null
    private var pkInvite: PridaTecInviteBean? = null
    private var currentRoom: NERtcLantaRen? = null
    private var pkRoom: PKNERtcLantaRen? = null
    private var hotSwitching: Boolean = false
    private var relayEnabled: Boolean = false
    private var pkEndTime: Long = 0L
    private var pkStartTime: Long = 0L
    private var pkPunishTime: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    private var pendingTimeout: Runnable? = null

    private val tickRunnable = Runnable { onTick() }

    /** Counts one second of matching; polls every few seconds and once more when the limit is reached. */
    fun onTick() {
        reportCount++
        Logger2.impl.log(PkCount(reportCount))
        if (reportCount % REPORT_INTERVAL == 0 && reportCount < pkDuration) {
            requestPkMatching()
        }
        // At the limit, a final poll replaces the periodic one (the `< pkDuration` check above),
        // so tick 60 sends one request, not two.
        if (reportCount >= pkDuration) {
            reportCount = 0
            mainHandler.removeCallbacks(tickRunnable)
            requestPkMatching()
            return
        }
        mainHandler.postDelayed(tickRunnable, 1000L)
    }

    fun handlePkLevelEntry(entry: Map.Entry<String, String>, listener: LantaRenListener?) {
        val info = LantaRenManager.getInstance().combineInfo
        if (!isInLantaRen()) return
        val lantaRenId = info?.voice_room?.voice_room_id ?: return
        try {
            // The key is a 9-character prefix followed by the room id. A key that doesn't parse
            // throws, and the entry is dropped silently.
            val isSelf = entry.key.substring(9).toLong() == lantaRenId
            val level = JsonUtils.fromJson(entry.value, PKLevel::class.java)
            // A level that fails to parse returns without an event. Event 14 carries whether the
            // level belongs to this room.
            listener?.onRoomEvent(14, Pair(isSelf, level ?: return))
        } catch (_: Exception) {
        }
    }

    fun handlePkSeatEntry(entry: Map.Entry<String, String>, listener: LantaRenListener?) {
        val info = LantaRenManager.getInstance().combineInfo
        if (info == null || !isInLantaRen()) return
        val lantaRenId = info.voice_room?.voice_room_id ?: return
        try {
            // Only seats of the opposing room are forwarded
            if (entry.key.substring(8).toLong() != lantaRenId) {
                val seats = JsonUtils.fromJsonParameterized<List<PKSeat>>(entry.value, List::class.java, PKSeat::class.java)
                if (seats != null && listener != null) {
                    listener.onRoomEvent(13, seats)
                }
            }
        } catch (_: Exception) {
        }
    }

    fun buildPkRoomParams(extraParams: List<Pair<String, Any?>>? = null): String {
        val manager = LantaRenManager.getInstance()
        val json = JsonParams()
        manager.putRoomId(json, "room_id")
        json.put("room_type", manager.combineInfo?.voice_room?.voice_room_type ?: "")
        json.put("pk_id", manager.getMatchingInfo()?.getId())
        extraParams?.forEach { json.put(it.first, it.second) }
        return json.json.toString()
    }

    fun sendQueueEntry(key: String, value: String) {
        pkRoom?.sendQueueUpdate(key, value, object : RequestCallback<Void?> {
            override fun onSuccess(result: Void?) {}
            override fun onFailed(code: Int) {}
            override fun onException(e: Throwable?) {}
        })
    }

    fun sendQueueUpdates(data: Map<String, String>) {
        pkRoom?.sendQueueUpdateList(data, object : RequestCallback<List<String?>?> {
            override fun onSuccess(result: List<String?>?) {}
            override fun onFailed(code: Int) {}
            override fun onException(e: Throwable?) {}
        })
    }

    fun setPkDuration(duration: Int) {
        // A non-positive duration is ignored. With 0, onTick would give up on the first tick
        // without any periodic poll.
        if (duration <= 0) return
        pkDuration = duration
    }

    fun handlePkOverResult(box: PridaTecOverBean, info: LantaRenCombineInfo?, manager: LantaRenManager, duration: Long) {
        // When the punishment branch runs (not in owner mode), the audio effect stays on until
        // schedulePunishEnd fires resetPkState.
        when (box.getS()) {
            0 -> showPkWinMessage(info)
            1 -> if (!manager.isOwnerMode()) {
                setAudioEffect(true)
                // Despite its name, duration is an absolute time: schedulePunishEnd subtracts the
                // current time from it.
                schedulePunishEnd(duration)
            }
            2 -> resetPkState()
        }
        handleCloseRoomTip(box, manager)
    }

    fun handleCloseRoomTip(box: PridaTecOverBean, manager: LantaRenManager) {
        val clm = box.getClm()
        // The tip is sent only when clm has text and the room is marked to close.
        if (UiUtils.isNotEmpty(clm) && box.getIsCloseRoom() == 1) {
            manager.sendMessage(ChatRoomMultiTipAttachment(clm, null), false)
        }
    }

    fun setTimerState(state: Int) {
        reportCount = 0
        retryCount = 0
        // Both branches start from zeroed counters. START_STATE polls at once and starts ticking
        // after 1 s; any other value only stops the ticks.
        when (state) {
            START_STATE -> {
                requestPkMatching()
                mainHandler.postDelayed(tickRunnable, 1000L)
            }
            else -> mainHandler.removeCallbacks(tickRunnable)
        }
    }

    fun requestPkMatching() {
        // retryCount rises with every poll and is sent along, so the server sees how many attempts
        // this round has made. It resets only through setTimerState or resetPkState.
        retryCount++
        LantaRenModel().matchRandomRoom(retryCount, PKMatchingCallback())
    }

    /** Runs [onReady] directly, or after the RTC hot switch carried by the bean. */
    fun applyHotSwitch(bean: PKMatchingInfoBean, onReady: () -> Unit) {
        val hotSwitch = bean.getHs()
        if (hotSwitch == null) {
            onReady()
            return
        }
        // Missing ids are tagged as 0. onReady runs only when the switch is dispatched.
        LantaRenManager.getInstance().dispatchHotSwitch(hotSwitch, "PK_HTTP:${bean.getId() ?: 0L}") {
            onReady()
        }
    }

    fun updateMatchingInfo(bean: ChatRoomPKMatchOverAttachment) {
        LantaRenManager.getInstance().combineInfo?.matching_info?.apply {
            setEnd_time(UiUtils.currentTime())
            setMatching_infos(bean.l)
            setPunish_time(bean.p)
            setPunish_animation(bean.a)
        }
    }

    /** Clears the pending invite and starts PK when the room is in a PK match. */
    fun beginPk(info: LantaRenInfo?, lantaRenUser: LantaRenUser, room: NERtcLantaRen?, callback: NERtcLantaRenDef.RoomCallback) {
        pkInvite = null
        startPkIfActive(info, lantaRenUser, room, callback)
    }

    fun startPkIfActive(info: LantaRenInfo?, lantaRenUser: LantaRenUser, room: NERtcLantaRen?, callback: NERtcLantaRenDef.RoomCallback) {
        if (isInLantaRen()) {
            startPk(info, lantaRenUser, room, callback)
        }
    }

    fun startPk(info: LantaRenInfo?, lantaRenUser: LantaRenUser, room: NERtcLantaRen?, callback: NERtcLantaRenDef.RoomCallback) {
        // Only NERtcLantaRenImpl supports PK. Other room types and a missing PK room id do
        // nothing.
        if (info == null || room !is NERtcLantaRenImpl) return
        val manager = LantaRenManager.getInstance()
        val combineInfo = manager.combineInfo ?: return
        val pkRoomId = combineInfo.matching_info?.getRoom_id() ?: return
        currentRoom = room
        room.startPK(pkRoomId)
        // AGORA needs a relay token for both this room and the opponent room. Other media types
        // use a single PK token.
        if (combineInfo.live_record?.media_type == "AGORA") {
            requestRelayToken(room, combineInfo.voice_room?.voice_room_id)
            requestRelayToken(room, pkRoomId)
        } else {
            manager.getLiveToken(pkRoomId.toString(), PKTokenCallback())
        }
        initPkRoom(info, lantaRenUser, callback)
    }

    /** PK command: reacts to server PK-over notification. */
    fun handlePkOver(command: ChatRoomPKMatchOverAttachment) {
        val manager = LantaRenManager.getInstance()
        val combineInfo = manager.combineInfo
        // With no room id this falls back to 0, so normally no result matches and only the kill
        // info is cleared.
        val lantaRenId = combineInfo?.voice_room?.voice_room_id ?: 0L
        clearKillInfo()
        // Only the result whose r equals this room's id is acted on. Other rooms' results are
        // ignored.
        for (result in command.l) {
            if (result.getR() == lantaRenId) {
                handlePkOverResult(result, combineInfo, manager, command.p)
                sendPkOverMessage(result, manager)
                updateMatchingInfo(command)
            }
        }
    }

    fun sendPkOverMessage(box: PridaTecOverBean, manager: LantaRenManager) {
        manager.sendMessage(createPKOverAttachment(box), false)
    }

    fun refreshSeatState() {
        val seat = LantaRenManager.getInstance().getMySeat()
        if (isInLantaRen() && seat != null) {
            applyRelayControl()
        }
    }

    fun applyCdnRelay() {
        if (!isInLantaRen()) return
        val manager = LantaRenManager.getInstance()
        val matchingInfo = manager.combineInfo?.matching_info ?: return
        val cdn = matchingInfo.getCdn()
        if (cdn.isNullOrEmpty()) return
        val engine = manager.rtcEngine
        if (engine is AgoraManager) {
            if (hotSwitching) {
                matchingInfo.getRoom_id()
                matchingInfo.getCdn()
            }
        }
    }

    fun applyRelayControl() {
        val combineInfo = LantaRenManager.getInstance().combineInfo ?: return
        // Relay control needs a live record and a non-empty channel name, otherwise it does
        // nothing.
        combineInfo.live_record ?: return
        val matchingInfo = combineInfo.matching_info ?: return
        val channelName = matchingInfo.getChannel_name()
        if (channelName.isNullOrEmpty()) return
        val room = currentRoom
        // While hot switching, relay into the PK channel is enabled, but only while matching info
        // exists. Otherwise it is disabled.
        if (hotSwitching) {
            if (isInLantaRen()) {
                val relayRoom = currentRoom
                if (relayRoom is NERtcLantaRenImpl) {
                    relayRoom.relayControl(true, channelName)
                }
            }
        } else if (room is NERtcLantaRenImpl) {
            room.relayControl(false, channelName)
        }
    }

    fun setAudioEffect(enable: Boolean) {
        val room = currentRoom
        if (room is NERtcLantaRenImpl) {
            room.audioEffect(enable)
        }
    }

    /** Event: re-application after RTC engine hot-switch. */
    fun rebindPKAfterRtcSwitch(room: NERtcLantaRen?) {
        if (!isInLantaRen()) return
        if (room !is NERtcLantaRenImpl) return
        val manager = LantaRenManager.getInstance()
        val combineInfo = manager.combineInfo ?: return
        val pkRoomId = combineInfo.matching_info?.getRoom_id() ?: return
        currentRoom = room
        room.startPK(pkRoomId)
        if (combineInfo.live_record?.media_type == "AGORA") {
            requestRelayToken(room, combineInfo.voice_room?.voice_room_id)
            requestRelayToken(room, pkRoomId)
        } else {
            // Unlike startPk, the token callback also refreshes seat state, so relay control is
            // reapplied once the new token is in.
            manager.getLiveToken(pkRoomId.toString(), RebindTokenCallback())
        }
        refreshSeatState()
    }

    fun requestRelayToken(room: NERtcLantaRenImpl, roomId: Long?) {
        // Null or non-positive ids never request a token.
        if (roomId != null && roomId > 0L) {
            LantaRenManager.getInstance().getLiveToken(roomId.toString(), RelayTokenCallback(room, roomId), 1)
        }
    }

    /** State: clear the pending PK invite bean. */
    fun clearPkInvite() {
        pkInvite = null
    }

    fun setPkInvite(invite: PridaTecInviteBean?) {
        pkInvite = invite
    }

    fun setPkSeat(seat: PKSeat?) {
        pkSeat = seat
    }

    fun setRelayEnabled(enable: Boolean) {
        relayEnabled = enable
    }

    fun clearKillInfo() {
        LantaRenManager.getInstance().combineInfo?.matching_info?.setKillInfo(null)
    }

    fun clearMatchingInfo() {
        LantaRenManager.getInstance().combineInfo?.matching_info = null
    }

    fun handleRelayEntry(entry: Map.Entry<String, String>) {
        try {
            val info = LantaRenManager.getInstance().combineInfo ?: return
            // "relay_" is 6 characters, matching the key written by sendRelayStatus, e.g.
            // "relay_123" gives 123.
            val targetRoomId = entry.key.substring(6).toLong()
            var status = false
            try {
                // Only the exact value "1" enables. Any other number or an unparsable value leaves
                // status false.
                if (entry.value.toInt() == 1) {
                    status = true
                }
            } catch (_: Exception) {
            }
            val lantaRenId = info.voice_room?.voice_room_id ?: 0L
            // This room's entry sets relayEnabled. The opponent's entry drives hot switching, and
            // only for the listed media types.
            if (lantaRenId == targetRoomId) {
                relayEnabled = status
            }
            val mediaType = info.live_record?.media_type
            val shouldHotSwitch = mediaType == "NIM" || mediaType == "VOLC" || mediaType == "TRTC" || mediaType == "AGORA"
            if (shouldHotSwitch && lantaRenId != targetRoomId) {
                setHotSwitching(status)
            }
        } catch (_: Exception) {
        }
    }

    fun getPkScore(isSelf: Boolean): Long {
        val combineInfo = LantaRenManager.getInstance().combineInfo ?: return 0L
        val matchingInfo = combineInfo.matching_info ?: return 0L
        val selfRoomId = LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_id ?: 0L
        val matchingInfos = matchingInfo.getMatching_infos() ?: return 0L
        for (result in matchingInfos) {
            // isSelf=true picks the first entry with this room's id, false the first entry with
            // any other id. Example: [(r=7,c=120),(r=9,c=80)] with self 7 gives 120 and 80, diff
            // 40.
            if ((result.getR() == selfRoomId) == isSelf) {
                return result.getC()
            }
        }
        return 0L
    }

    fun setHotSwitching(enable: Boolean) {
        hotSwitching = enable
        // Seated users control the relay directly. Others go through the CDN path.
        if (LantaRenManager.getInstance().getMySeat() != null) {
            applyRelayControl()
        } else {
            applyCdnRelay()
        }
    }

    fun isRelayEnabled(): Boolean = relayEnabled

    fun sendRelayStatus() {
        val combineInfo = LantaRenManager.getInstance().combineInfo ?: return
        val selfRoom = combineInfo.voice_room ?: return
        val statusKey = "relay_${selfRoom.voice_room_id}"
        // Writes the inverse of the current state, so each call asks for a toggle.
        // handleRelayEntry reads "1" as enabled.
        if (relayEnabled) {
            sendQueueEntry(statusKey, "0")
        } else {
            sendQueueEntry(statusKey, "1")
        }
        // The reported code reflects the state before the toggle.
        var statusCode = -5017L
        if (!relayEnabled) {
            statusCode = -5018L
        }
        AnalyticsReporter.reportClickWithId(MainApplication.getAppContext(), statusCode, 25)
    }

    fun getSelfScore(): Long = getPkScore(true)

    fun getOpponentScore(): Long = getPkScore(false)

    fun getScoreDiff(): Long = abs(getPkScore(true) - getPkScore(false))

    fun setPkStartTime(start: Long) {
        pkStartTime = start
    }

    fun setPkEndTime(end: Long) {
        pkEndTime = end
    }

    fun initChallengeDurations() {
        val manager = LantaRenManager.getInstance()
        val config = manager.getAdditionTask() ?: return
        // A non-zero local value means the deadlines were already set, so they are fixed once per
        // task.
        if (config.getLocalChallengeDuration() != 0L) return
        val currentTime = UiUtils.currentTime()
        // Seconds are turned into an absolute ms deadline, e.g. challenge_duration 300 gives now +
        // 300000. A missing value gives now.
        config.setLocalChallengeDuration((config.getChallenge_duration() ?: 0L) * 1000L + currentTime)
        config.setLocalAdditionDuration((config.getAddition_duration() ?: 0L) * 1000L + currentTime)
        manager.setAdditionTask(config)
    }

    fun initPkRoom(info: LantaRenInfo?, lantaRenUser: LantaRenUser, callback: NERtcLantaRenDef.RoomCallback) {
        (pkRoom ?: PKNERtcLantaRen.sharedInstance(MainApplication.getAppContext()).also {
            it.init(info, lantaRenUser, callback)
            pkRoom = it
        })
        // Falls back to chat room 0 when the matching info has no chat room id.
        val chatRoomId = LantaRenManager.getInstance().combineInfo?.matching_info?.getChat_room_id() ?: 0L
        joinPkChatRoom(chatRoomId)
    }

    fun joinPkChatRoom(chatRoomId: Long) {
        pkRoom?.joinPKChatRoom(chatRoomId)
    }

    fun exitPkChatRoom() {
        val combineInfo = LantaRenManager.getInstance().combineInfo
        pkRoom?.exitPKChatRoom(combineInfo?.matching_info?.getChat_room_id() ?: 0L)
    }

    /**
     * Only the value 1 counts. Null or missing info is false.
     */
    fun isRoomPkHidePush(): Boolean = LantaRenManager.getInstance().getMatchingInfo()?.getRoomPkHidePush() == 1

    fun isInLantaRen(): Boolean = LantaRenManager.getInstance().hasMatchingInfo()

    /**
     * A tie counts as leading.
     */
    fun isSelfLeading(): Boolean = getPkScore(true) >= getPkScore(false)

    fun getPunishTime(): Long = pkPunishTime

    /**
     * No kill info counts as not outdated.
     */
    fun isKillInfoOutdated(messageTime: Long?): Boolean = getKillInfo()?.isOutdatedMessage(messageTime) == true

    fun fetchPkQueue() {
        if (isInLantaRen()) {
            pkRoom?.fetchQueue(null)
        }
    }

    fun sendPkInviteAccept(bean: PKMatchingInfoBean) {
        LantaRenManager.getInstance().sendMessage(ChatRoomPKInviteAcceptAttachment(
            bean.getId() ?: 0L, bean.getChat_room_id() ?: 0L, bean.getRoom_cover(), bean.getRoom_name(),
            bean.getRoom_id() ?: 0L, bean.getEnd_time() ?: 0L, bean.getChannel_name(),
            bean.getTaunt_times(), bean.getPunish(), bean.getCdn(), bean.getMedia_type(),
            bean.getBoss_seat() ?: 0, bean.getRoomPkVersion() ?: 0, bean.getRoomPkHidePush(),
            bean.getPrt(), bean.getHs(), bean.getRs()
        ))
    }

    @JvmOverloads
    fun buildMatchInfoAttachment(
        matchingInfos: List<PridaTecOverBean>?,
        bean: MatchingResultInfoBean?,
        taunt: TauntResponseInfoBean? = null
    ): ChatRoomPKMatchInfoAttachment {
        val attachment = ChatRoomPKMatchInfoAttachment()
        attachment.matching_infos = matchingInfos
        val manager = LantaRenManager.getInstance()
        if (bean != null) {
            if (bean.getFirst() == 1) {
                val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
                attachment.fk = PKToolsADD(
                    bean.getContribution(), lantaRenId, AccountManager.getNickName(), AccountManager.getAvatar(),
                    AccountManager.getUid(), 0, 0, 0, 0, 0, 0, 0, "", 1,
                    bean.getVersion() ?: 0, bean.getFirstAddContribution()
                )
            }
            // The bonus entry here is built only for version 0 with a non-zero addition. The V2
            // builder keys it on the bonus card instead.
            if (bean.getAddition() != 0 && bean.getVersion() == 0) {
                val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
                attachment.ad = PKToolsADD(
                    bean.getContribution(), lantaRenId, AccountManager.getNickName(), AccountManager.getAvatar(),
                    AccountManager.getUid(), bean.getAddition(), bean.getAdd_contribution(), bean.getHasPkBonusCard(),
                    bean.getUsedPkBonusCard(), bean.getBonusPercent(), bean.getUseBonusPercent(),
                    bean.getBonusScore(), "", 1, bean.getVersion() ?: 0
                )
            }
        }
        if (taunt != null) {
            val nickName = AccountManager.getNickName()
            val pkRoomId = manager.combineInfo?.matching_info?.getRoom_id()
            attachment.ta = TauntResponseInfoSimplifyBean(taunt.getContribution() ?: 0, taunt.getTimes(), nickName, pkRoomId)
        }
        return attachment
    }

    @JvmOverloads
    fun buildMatchInfoV2Attachment(
        matchingInfos: List<PridaTecOverBean>?,
        bean: MatchingResultInfoBean?,
        gift: GiftBean? = null
    ): ChatRoomPKMatchInfoV2Attachment {
        val attachment = ChatRoomPKMatchInfoV2Attachment()
        attachment.matching_infos = matchingInfos
        val manager = LantaRenManager.getInstance()
        if (bean != null) {
            if (bean.getFirst() == 1) {
                val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
                attachment.fk = PKToolsADD(
                    bean.getContribution(), lantaRenId, AccountManager.getNickName(), AccountManager.getAvatar(),
                    AccountManager.getUid(), 0, bean.getAdd_contribution(), 0, 0, 0, 0, 0, "", 1,
                    bean.getVersion() ?: 0, bean.getFirstAddContribution()
                )
            }
            if (bean.getHasPkBonusCard() == 1 || bean.getUsedPkBonusCard() == 1) {
                // The gift is the bonus card itself (the dynamic data's tip gift). Without a gift the
                // card name is empty and the count defaults to 1.
                val bonusGift = gift
                val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
                attachment.ad = PKToolsADD(
                    bean.getContribution(), lantaRenId, AccountManager.getNickName(), AccountManager.getAvatar(),
                    AccountManager.getUid(), bean.getAddition(), bean.getAdd_contribution(), bean.getHasPkBonusCard(),
                    bean.getUsedPkBonusCard(), bean.getBonusPercent(), bean.getUseBonusPercent(),
                    bean.getBonusScore(), bonusGift?.getName() ?: "", bonusGift?.getSendNum() ?: 1,
                    bean.getVersion() ?: 0
                )
            }
        }
        return attachment
    }

    fun createPKOverAttachment(box: PridaTecOverBean): ChatRoomMultiTipAttachment {
        return try {
            val message = box.getPkOverScreenMsg() ?: ""
            val hlTexts = box.getHlTexts()
            // "{n}" placeholders are replaced by the n-th highlight text
            val highlighted = message.replaceSpan(Regex("\\{(\\d+)\\}")) { buildHighlightSpan(hlTexts, it) }
            val attachment = ChatRoomMultiTipAttachment(highlighted.toString(), null, R.drawable.bg_room_pk_received_bonus_card_item)
            attachment.highlightedMessage = highlighted
            attachment
        } catch (e: Exception) {
            Log.e(TAG, "createPKOverAttachment error: " + e.message, e)
            // Any failure still yields a tip with the same background and empty text.
            ChatRoomMultiTipAttachment("", null, R.drawable.bg_room_pk_received_bonus_card_item)
        }
    }

    private fun buildHighlightSpan(hlTexts: List<LantaRenMsgHighLightBean>?, matchResult: MatchResult): Any? {
        return try {
            val index = matchResult.groupValues[1].toIntOrNull() ?: return null
            val highLight = hlTexts?.getOrNull(index)
            val title = highLight?.getTitle()
            val color = highLight?.getColor()
            // A highlight needs both a title and a colour to be styled.
            if (!title.isNullOrEmpty() && !color.isNullOrEmpty()) {
                title.setSpan(ForegroundColorSpan(Color.parseColor(color)))
            } else {
                null
            }
        } catch (e: Exception) {
            // If the colour doesn't parse, the plain title is used, or the raw "{n}" text when the
            // index has no entry.
            val highLight = hlTexts?.getOrNull(matchResult.groupValues[1].toIntOrNull() ?: -1)
            highLight?.getTitle() ?: matchResult.value
        }
    }

    fun showPkWinMessage(info: LantaRenCombineInfo?) {
        val attachment = FloatScreenMsgAttachment()
        val context: Context = MainApplication.getAppContext()
        val roomName = info?.voice_room?.room_name
        attachment.message = context.getString(cn.lannenia.sweet.R.string.pk_win_holder, roomName)
        attachment.bg_image = ImageUrls.PK_WIN_FLOAT_BG
        EventBus.getDefault().post(AttachmentEvent(attachment, 1))
    }

    fun getPkDurationValue(): Int = pkDuration

    fun getCurrentRoomValue(): NERtcLantaRen? = currentRoom

    fun getPkSeatValue(): PKSeat? = pkSeat

    fun getPkInviteValue(): PridaTecInviteBean? = pkInvite

    fun getPkStartTimeValue(): Long = pkStartTime

    fun getPkEndTimeValue(): Long = pkEndTime

    fun getReportCountValue(): Int = reportCount

    fun checkPunishment() {
        val matchingInfo = LantaRenManager.getInstance().combineInfo?.matching_info ?: return
        // An explicit 0 means no punishment and leaves the state alone. A null time yields a
        // negative remainder and resets the PK.
        if (matchingInfo.getPunish_time() != null && matchingInfo.getPunish_time() == 0L) return
        val remaining = (matchingInfo.getPunish_time() ?: 0L) - UiUtils.currentTime()
        if (remaining < 0) {
            resetPkState()
        }
    }

    fun schedulePunishEnd(duration: Long) {
        // Cancels any earlier punishment timeout, so at most one is pending.
        pendingTimeout?.let { mainHandler.removeCallbacks(it) }
        // Example: duration = now + 30000 waits 30 s. A time already in the past resets
        // immediately.
        val delay = duration - UiUtils.currentTime()
        if (delay <= 0) {
            resetPkState()
            return
        }
        val timeout = Runnable { resetPkState() }
        mainHandler.postDelayed(timeout, delay)
        pendingTimeout = timeout
    }

    fun setPunishTime(time: Long) {
        pkPunishTime = time
    }

    fun resetPkState() {
        reportCount = 0
        retryCount = 0
        pendingTimeout?.let {
            mainHandler.removeCallbacks(it)
            pendingTimeout = null
        }
        // The audio effect and stopPK go through currentRoom, so they must run before currentRoom
        // is cleared below.
        setAudioEffect(false)
        // Runs applyRelayControl while matching info still exists, so the relay is switched off
        // with the current channel name.
        setHotSwitching(false)
        (currentRoom as? NERtcLantaRenImpl)?.stopPK()
        relayEnabled = false
        hotSwitching = false
        applyCdnRelay()
        // Reads the chat room id from the matching info, so it must come before clearMatchingInfo.
        exitPkChatRoom()
        clearMatchingInfo()
        pkEndTime = 0L
        pkPunishTime = 0L
        // Destroying the shared instance and nulling pkRoom makes the next initPkRoom build and
        // init a fresh one.
        PKNERtcLantaRen.destroySharedInstance()
        pkRoom = null
        currentRoom = null
        pkSeat = null
        mainHandler.removeCallbacks(tickRunnable)
    }

    fun getKillInfo(): KillInfoBean? = LantaRenManager.getInstance().combineInfo?.matching_info?.getKillInfo()

    class PKTokenCallback : NetErrorSubscriber<String>() {
        override fun onNext(token: String) {
            // Reads currentRoom when the token arrives. After resetPkState it is null and the
            // token is dropped.
            val room = currentRoom as? NERtcLantaRenImpl
            room?.onPKToken(token)
        }
    }

    class RebindTokenCallback : NetErrorSubscriber<String>() {
        override fun onNext(token: String) {
            val room = currentRoom as? NERtcLantaRenImpl
            room?.onPKToken(token)
            refreshSeatState()
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            val code = e?.getCode()
            val errorMessage = e?.message
            LoggerUtil.error(RTC_HOT_SWITCH_TAG, "rebindPKAfterRtcSwitch pk token failed, code=$code, msg=$errorMessage")
        }
    }

    class RelayTokenCallback(private val room: NERtcLantaRenImpl, private val targetId: Long) : NetErrorSubscriber<String>() {
        override fun onNext(token: String) {
            // A null token is passed on as an empty string.
            room.onPKRelayToken(targetId.toString(), token ?: "")
        }
    }

    class PKMatchingCallback : NetErrorSubscriber<String>() {
        companion object {
            fun handleMatchedBean(bean: PKMatchingInfoBean) {
                sendPkInviteAccept(bean)
                Logger2.impl.log(PkMatchedEvent())
            }
        }

        override fun onNext(json: String?) {
            // Empty or unparsable responses keep the timer running, so polling continues.
            json ?: return
            val bean = JsonUtils.fromJson(json, PKMatchingInfoBean::class.java) ?: return
            // A parsed match stops polling before the hot switch, so no more match requests go out
            // while it runs.
            setTimerState(0)
            applyHotSwitch(bean) { handleMatchedBean(bean) }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            // Any error ends this matching round. The count is logged as the full duration.
            UiUtils.showToast(e?.message)
            setTimerState(0)
            Logger2.impl.log(PkCount(pkDuration))
            // 1404 carries a recommended room to challenge instead
            if (e != null && e.getCode() == 1404 && e.getData() is RecommendPKLantaRen) {
                val recommendRoom = e.getData() as? RecommendPKLantaRen ?: return
                val recommendLong = recommendRoom.voice_room_id ?: 0L
                if (recommendLong > 0L) {
                    val activity = ActivityStack.getInstance().getTopActivity() as? FragmentActivity ?: return
                    val fragmentManager = activity.getSupportFragmentManager()
                    PridaTecRecommendDialog.show(recommendRoom, fragmentManager)
                }
            }
        }
    }
}
