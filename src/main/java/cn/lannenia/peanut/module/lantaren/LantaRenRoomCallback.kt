/*
 * Connects the room engine's callbacks to the room page. Seat changes copy the engine's seat list
 * into the shared LantaRenManager and then ask LantaRenActivity to show the seats. Muting the
 * local audio flips the manager's isMicOn, and chat room messages are wrapped and added to the
 * manager's messages. Every other override here has an empty body, so those events change nothing
 * through this object.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Message
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.command.CloseRoomAttach
import cn.lannenia.im.lantaren.model.ISeatOperation
import cn.lannenia.im.lantaren.model.LantaRenApiExtParams
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.nio.ByteBuffer

/**
 * 房间引擎（NERtcLantaRen）交给房间页的回调：麦位变了（聊天室队列里的麦位），房间的麦位列表随之更新，
 * 页面重新显示麦位；自己麦位的麦克风状态记在 [LantaRenManager]；别人发的公屏消息放进房间的消息。其余房间事件这里不处理。
 */
internal class LantaRenRoomCallback(private val activity: LantaRenActivity) : NERtcLantaRenDef.RoomCallback, ISeatOperation {

    /**
     * Fetched from LantaRenManager.getInstance() on every access rather than held.
     */
    private val manager: LantaRenManager get() = LantaRenManager.getInstance()

    /** 一个麦位变了：引擎的麦位列表已换上它 */
    override fun onUpdateSeat(seat: LantaRenSeat, old: LantaRenSeat?, add: Boolean?) {
        // The single seat and the old and add arguments are not used; the whole list is reread
        // from the manager's nertcRoom, and a null room stores an empty seat list.
        onUpdateSeats(manager.nertcRoom?.seats.orEmpty())
    }

    override fun onUpdateSeats(seats: List<LantaRenSeat>) {
        // A fresh ArrayList, so later changes to the engine's list do not change the manager's.
        // The list is replaced before showSeats is called.
        manager.seatList = ArrayList(seats)
        activity.showSeats()
    }

    override fun onEnterSeat(seat: LantaRenSeat?) = Unit

    override fun onMuteLocalAudio(mute: Boolean) {
        // A mute of true turns isMicOn false, and the reverse.
        manager.isMicOn = !mute
    }

    override fun onTextMuted(mute: Boolean) = Unit

    override fun onMute(isMute: Boolean) = Unit

    override fun onAnchorMute(isMute: Boolean) = Unit

    override fun onSeatVolume(voice: Int) = Unit

    override fun setSeatVolume(uid: Long?, volume: Int) = Unit

    override fun onReceiveHistoryMessage(messages: ArrayList<IMessageWrapper>?) = Unit

    override fun onMemberRoomIn() = Unit

    override fun onMemberRoomOut(account: String?) = Unit

    /** 聊天室里别人发来的消息：放进房间的公屏消息，公屏列表显示它 */
    override fun onReceiveMessage(message: IMessageWrapper?) {
        ((message as? IMMessageWrapper)?.getmIMMessage() as? ChatRoomMessage)?.let { manager.addMessage(ChatRoomMessageWrapper(it)) }
    }

    /**
     * The online count is not passed on here.
     */
    override fun onOnlineUserCount(onlineNum: Int, total_count_flag: Boolean) = Unit

    override fun onMessageRecall(uuid: String?) = Unit

    /**
     * A kick-out is not handled by this callback.
     */
    override fun onKickOut(reason: String?) = Unit

    override fun onStartLeaveChannel() = Unit

    override fun requestNewToken(accId: String?) = Unit

    override fun requestNewRelayToken(accId: String?) = Unit

    override fun onStartJoinChannel() = Unit

    override fun onReceiveFilterMsg(message: IMessageWrapper?) = Unit

    override fun onRoomDismiss(attach: CloseRoomAttach?) = Unit

    override fun onReceiveWorldMessage(message: IMessageWrapper?) = Unit

    override fun onReceiveHistoryWorldMessage(messages: List<IMessageWrapper>?) = Unit

    override fun onReceiveUnionGroupMessage(message: IMessageWrapper?) = Unit

    override fun onReceiveHistoryUnionGroupMessage(messages: List<IMessageWrapper>?) = Unit

    override fun onEnterIMChatRoom(success: Boolean, errorCode: Int, isSwitchSuccess: Boolean, extParams: LantaRenApiExtParams?) = Unit

    override fun onEnterChannelRoom(success: Boolean, errorCode: Int) = Unit

    override fun onLeaveRoomChannel(errorCode: Int) = Unit

    override fun onUpdateRoomReporter(reporter: String?) = Unit

    override fun onNetworkQualityData(userRxQuality: Int, userTxQuality: Int) = Unit

    override fun onAudioMixingMessage(message: Message?) = Unit

    override fun onPlaySEIInfo(recvSEIMsgInfo: HostSEIInfo?) = Unit

    /**
     * Queue fetch results are ignored; seats change only through onUpdateSeat and onUpdateSeats.
     */
    override fun onFetchQueueResult(onSuccess: Boolean, isEmpty: Boolean, code: Int, queueSize: Long) = Unit

    override fun dealQueueChange(result: Boolean, content: Map.Entry<String, String>?) = Unit

    override fun onChatRoomManagerAdd(roomId: String?, timestamp: Long, fromAccount: String?, target: String?) = Unit

    override fun onChatRoomManagerRemove(roomId: String?, timestamp: Long, fromAccount: String?, target: String?) = Unit

    override fun onHandleVolumeInfoVadFlag(uid: Long, vadFlag: Boolean) = Unit

    override fun onRemoteAudioFirstFrame(uid: String?) = Unit

    override fun onCapturedAudioData(frame: ByteBuffer?, frameSize: Int) = Unit

    override fun onFetchQueue(success: Boolean) = Unit
}
