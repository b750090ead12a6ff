/*
 * Declares the callbacks that a RoomView presenter implements to receive room lifecycle, seat,
 * microphone, chat message, gift, banner, game-mode and setting events. It extends
 * BasePresenter<RoomView>. Methods with an empty body or a body returning false are optional
 * overrides, and every other method is abstract and must be implemented. Many payloads are
 * nullable or hold nullable elements, so implementations must handle null inputs. The interface
 * holds no state and imposes no call order.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.blind.BlindPublishBean
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.bean.keep.EnterMessageEx
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
import cn.lannenia.im.custom.command.RefreshDynamicBannerAttachment
import cn.lannenia.im.custom.command.LantaRenGuideInviteAttachment
import cn.lannenia.im.custom.command.LantaRenDalbeZoEndAttachment
import cn.lannenia.im.custom.command.LantaRenDalbeZoStartAttachment
import cn.lannenia.im.custom.redpacket.FullServiceRedPacketAttachment
import cn.lannenia.im.custom.room.LantaRenPlayAnimationAttachment
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.GameSettleNordaNixBean
import cn.lannenia.peanut.bean.RoomReporterBean
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.LantaRenEndBean
import cn.lannenia.peanut.bean.room.LantaRenMountedContentSync
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastPrayBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastPrayRewardBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.PrayInfoBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import antispam.RoomState
import app.im.event.CustomAttachmentEvent
import net.gardanex.ApiException
import app.mvp.BasePresenter
import roomview.RoomView

/**
 * Any implementer is also a BasePresenter<RoomView>, so it takes on the presenter contract on top
 * of these callbacks.
 */
interface LantaRenListener : BasePresenter<RoomView> {

    /**
     * Has an empty default body, so implementers that do not track room id changes need not
     * override it.
     */
    fun onRoomIdUpdated(roomId: Long) {
    }

    /**
     * The second parameter is a nullable ApiException named owner, so an implementation must
     * accept null there.
     */
    fun onRoomOwnerChanged(newOwnerId: Long, owner: ApiException?)

    fun updateDynamicBanners(banners: Map<String, DynamicBannerBean?>?)

    fun onRoomEnterFinished()

    fun onRoomSettingsOpened()

    /**
     * isIncreased is an Int rather than a Boolean, and the interface gives its values no meaning;
     * the default body ignores it.
     */
    fun onSeatCountChanged(isIncreased: Int) {

    }

    fun onRoomOpened()

    fun onRoomReconnecting() {
    }

    /**
     * self is non-null while other may be null, so a swap callback must cope with a missing second
     * seat.
     */
    fun onSeatSwapped(self: LantaRenSeat, other: LantaRenSeat?, isMic: Boolean)

    fun updateRoomActivities(typeInterface: Long, roomActiveAggregationBeans: MutableList<RoomActiveAggregationBean>)

    fun onRoomInfoLoaded(vRoomInfo: VRBaseInfo?, liveStreamId: String)

    /**
     * The user is passed as a nullable Map.Entry of two Strings, with the same key and value types
     * used by onUserSpeakingChanged, onUserRoleChanged and onMicStateChanged.
     */
    fun onUserMuteChanged(isMute: Boolean, userEntry: Map.Entry<String, String>?)

    fun onMountedContentSynced(roomId: Long, userId: Long, bean: LantaRenMountedContentSync) {
    }

    fun onRoomDisconnected()

    fun onMessageReceived(message: IMessageWrapper)

    fun onRoomStateChanged(state: RoomState) {
    }

    fun onRedPacketReceived(stageRedPacketAttachment: FullServiceRedPacketAttachment?)

    fun onRoomNoticeChanged(notice: String)

    fun onMessageSent(message: IMessageWrapper?)

    fun onUserSpeakingChanged(isChange: Boolean, userEntry: Map.Entry<String, String>?)

    fun onChatRoomMessage(chatRoomMsg: ChatRoomMessageWrapper?)

    /**
     * Defaults to false, so an implementer that does not override it reports the local user as not
     * on mic.
     */
    fun isSelfOnMic(): Boolean { return false }

    fun onSpeakerStateChanged(isOn: Boolean, isCameraOn: Boolean)

    fun onRoomModeChanged(attachment: CustomAttachmentEvent)

    fun onHeartRatesUpdated(groupHeartRatesBean: GroupHeartRatesBean?)

    /**
     * Both lists and their elements may be null, so an implementation must null-check each before
     * iterating.
     */
    fun onMessagesUpdated(imMessageList: List<IMessageWrapper?>?, localMessages: List<IMessageWrapper?>?)

    fun onGameSettleGiftReceived(gameSettleNordaNixBean: GameSettleNordaNixBean?)

    /**
     * Takes a nullable ArrayList of nullable IMManagerInfo; onMicManagersUpdated receives the same
     * list type plus a canChatInRoom flag.
     */
    fun onManagersUpdated(initiative: Boolean, managers: ArrayList<IMManagerInfo?>?)

    fun onTruthNotificationReceived(attachment: TruthNotificationAttachment?)

    fun onDynamicBannerRefresh(attachment: RefreshDynamicBannerAttachment) {
    }

    /**
     * Abstract and Boolean-returning, so every implementer must give its own answer for each
     * message and attachment pair; the interface defines no default.
     */
    fun shouldInterceptAttachment(message: IMessageWrapper, attachment: IAttachmentBean): Boolean

    fun onOnlineCountChanged(onlineCount: Int)

    fun onSeatUpdated(updatedRoomSeat: LantaRenSeat)

    fun onSeatStateChanged(canMessage: Int, hasVideo: Boolean)

    fun onMessageFailed(roomMessage: IMessageWrapper?)

    fun onRoomMinimized() {
    }

    fun onRoomRestored() {
    }

    fun onRoomMemberUpdated(apiException: ApiException?)

    fun onGuideInviteDismissed()

    fun onGuideInviteReceived(attachment: LantaRenGuideInviteAttachment) {
    }

    fun onDalbeZoEnded(message: ChatRoomMessageWrapper?, attachment: LantaRenDalbeZoEndAttachment) {
    }

    fun onFlowerModeToggled(enabled: Boolean)

    fun onRoomAnimationStopped() {
    }

    fun onSupremeWorshipResult(resultBean: SupremeWorshipResultBean?)

    fun onRoomBackgroundChanged(roomBackground: String?)

    fun onUserRoleChanged(entry: Map.Entry<String, String>?)

    fun onGuardianPrayRewarded(guardianBeastPrayRewardBean: GuardianBeastPrayRewardBean?)

    fun onHeartRatesRefreshed(groupHeartRatesBean: GroupHeartRatesBean?)

    fun onRoomClosed()

    fun onUserJoined(baseUser: BaseUser?)

    /**
     * Delivers the joined room's nullable info, its channel string, the room id and an Int code in
     * one call.
     */
    fun onRoomJoined(info: VRBaseInfo?, channel: String, roomId: Long, code: Int)

    fun onDalbeZoStarted(attachment: LantaRenDalbeZoStartAttachment) {
    }

    fun onPodcastLiveUpdated(roomId: Long, info: PodcastLiveResp, isOutReward: Boolean)

    fun onVoiceChannelChanged(channel: String?)

    fun onRoomTitleChanged(title: String?)

    fun onHistoryMessagesLoaded(historyMsg: MutableList<IMessageWrapper?>?)

    fun onRoomUserKicked(userId: Long)

    fun onSeatOpened(seat: LantaRenSeat) {
    }

    fun onSeatLocked(seat: LantaRenSeat) {
    }

    /**
     * prayGuardianBeast may be null, but myLastPray is always supplied because its type is
     * non-null.
     */
    fun onGuardianPrayUpdated(prayGuardianBeast: PrayInfoBean?, myLastPray: GuardianBeastPrayBean)

    fun onRoomEnded(vRoomInfo: LantaRenEndBean?)

    fun onRoomResumed() {
    }

    fun onRoomPaused() {
    }

    fun onBlindPublished(blindResultBean: PublishBlindResultBean?)

    fun onRoomOwnerLeft(apiException: ApiException?)

    /**
     * A getter among the callbacks; its nullable return means callers must handle a missing
     * EnterMessageEx.
     */
    fun getEnterMessage(): EnterMessageEx?

    fun onRoomReset()

    fun onRoomUsersUpdated(users: List<IMUserInfo?>?)

    fun onRoomLevelChanged(totalCharm: Int)

    fun onMicStateChanged(uid: Map.Entry<String, String>)

    fun onMessagesAppended(msgs: MutableList<IMessageWrapper?>?)

    fun onRoomInfoUpdated(roomInfo: VRBaseInfo) {
    }

    fun onMicManagersUpdated(initiative: Boolean, canChatInRoom: Boolean, managers: ArrayList<IMManagerInfo?>?)

    fun onRoomBlocked(roomId: Long, apiException: ApiException?)

    fun onRoomCleared(apiException: ApiException?)

    /**
     * 房间类型变化
     *
     * @param roomType 房间类型
     */
    fun onRoomTypeChanged(roomType: Int) {
    }

    fun onMemberRoomIn()

    fun onMemberRoomOut(accid: String)

    fun onMessageRecall(messageId: String?)

    fun onMuteLocalAudio(mute: Boolean)

    fun onSeatClosed()

    fun onSeatMuted(mute: Boolean)

    fun onUpdateSeats(seats: List<LantaRenSeat?>?)

    fun onRoomEvent(code: Int, obj: Any?)

    fun onBlindResultUpdated(publishBlindList: ArrayList<BlindPublishBean?>?, maxHeartUser: MaxHeartUserBean?)

    fun onRoomRefresh()

    fun onRoomInitialized()

    fun onReporterUpdated(userReporter: RoomReporterBean?)

    fun onMuteAllChanged(isMute: Boolean)

    fun onRoomGiftPanelOpened()

    fun onRoomAnimationPlayed(playAnimationAttachment: LantaRenPlayAnimationAttachment)

    /**
     * Carries two flags, isSelfMessage and isMsgPanelKey, beside the message and attachment;
     * onGiftSent takes the same message and attachment types without them.
     */
    fun onGiftMessageReceived(message: IMessageWrapper, attachment: GiftChatRoomClientAttachment, isSelfMessage: Boolean, isMsgPanelKey: Boolean)

    fun onRoomLockChanged(isLock: Int)

    fun onRoomSettingsUpdated()

    /**
     * Abstract, so each implementer supplies its own answer, whereas isSelfOnMic and isRoomActive
     * fall back to false.
     */
    fun isRoomInteractionEnabled(): Boolean

    fun onRoomUserAdded(vRoomUserInfo: ApiException?)

    fun onGiftSent(message: IMessageWrapper, attachment: GiftChatRoomClientAttachment)

    /**
     * Pairs a nullable ApiException with a non-null GuardianBeastPrayBean, so data is present even
     * when the exception argument is set.
     */
    fun onGuardianPrayJoined(apiException: ApiException?, data: GuardianBeastPrayBean)

    fun onRoomRecovered()

    /**
     * Unlike the other Map.Entry callbacks, both the key and the value here are nullable Strings.
     */
    fun onUserVolumeChanged(volume: Map.Entry<String?, String?>)

    fun onRoomMetaUpdated(roomInfo: VRBaseInfo)

    fun onRoomMicQueueUpdated()

    /**
     * Defaults to false when not overridden.
     */
    fun isRoomActive(): Boolean { return false }

    /**
     * The payload is typed Any and is non-null, so implementations must type-check it before use.
     */
    fun onRoomPayloadReceived(payload: Any)

    fun onRoomSettingChanged(infoSetting: LantaRenInfoSetting?)
}
