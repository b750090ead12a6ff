package cn.lannenia.im.lantaren.model;

import android.os.Message;

import androidx.annotation.Nullable;

import cn.dorlalin.rtc.RtcRoleState;
import cn.dorlalin.rtc.zego.bean.HostSEIInfo;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.command.CloseRoomAttach;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only the listener interfaces used by NERtcLantaRen and PKNERtcLantaRen.
 */
public class NERtcLantaRenDef {
    /**
     * 语音聊天室事件回调
     */
    public interface RoomCallback {

        /**
         * 麦位状态发生变更
         *
         * @param seat 当前新的麦位
         * @param old  旧的麦位
         * @param add  是否是新增加麦位
         */
        void onUpdateSeat(LantaRenSeat seat, @Nullable LantaRenSeat old, Boolean add);

        /**
         * 麦位全量更新
         *
         * @param seats 最新麦位
         */
        void onUpdateSeats(List<LantaRenSeat> seats);

        /**
         * 房间禁言
         *
         * @param isMute 所有人禁言
         */
        void onMute(boolean isMute);

        /**
         * 房主断开麦
         *
         * @param isMute 房主是否成功断开麦
         */
        void onAnchorMute(boolean isMute);

        /**
         * 麦位音量回调
         */
        void onSeatVolume(int voice);

        /**
         * 设置每个Seat的音量
         *
         * @param uid    用户id
         * @param volume 音量
         */
        void setSeatVolume(Long uid, int volume);

        /**
         * 收到历史消息
         *
         * @param messages 消息列表
         */
        void onReceiveHistoryMessage(ArrayList<IMessageWrapper> messages);

        /**
         * 用户进入房间
         */
        void onMemberRoomIn();

        /**
         * 用户退出房间
         *
         * @param account 账户id
         */
        void onMemberRoomOut(String account);

        /**
         * 收到新消息
         *
         * @param message 消息体
         */
        void onReceiveMessage(IMessageWrapper message);

        /**
         * 房间统计信息
         */
        void onOnlineUserCount(int onlineNum, boolean total_count_flag);

        /**
         * 消息撤回
         *
         * @param uuid 消息uuid
         */
        void onMessageRecall(String uuid);

        /**
         * 被踢出房间
         *
         * @param reason 原因
         */
        void onKickOut(String reason);

        /**
         * 退出麦位
         */
        void onStartLeaveChannel();


        /**
         * 设置新的token 并重新加入房间
         */
        void requestNewToken(String accId);
        /**
         * 设置新的token 并重新加入房间
         */
        void requestNewRelayToken(String accId);
        /**
         * 开始加入声网麦位
         */
        void onStartJoinChannel();


       /**
         * 接受到新的私聊消息
         */
        void onReceiveFilterMsg(IMessageWrapper message);


        /**
         * 房间解散
         */
        void onRoomDismiss(CloseRoomAttach attach);

        //=============================世界聊天===========================================

        /**
         * 世界消息
         */
        void onReceiveWorldMessage(IMessageWrapper message);

        /**
         * 历史世界消息
         */
        void onReceiveHistoryWorldMessage(List<IMessageWrapper> messages);

        /**
         * 联盟消息
         */
        void onReceiveUnionGroupMessage(IMessageWrapper message);

        /**
         * 历史联盟消息
         */
        void onReceiveHistoryUnionGroupMessage(List<IMessageWrapper> messages);

        /**
         * 进入服务器聊天室
         *
         * @param success 是否进入成功
         */
        void onEnterIMChatRoom(boolean success, int errorCode, boolean isSwitchSuccess,LantaRenApiExtParams extParams);


        /**
         * 进入服务器声网聊天室
         */
        void onEnterChannelRoom(boolean success, int errorCode);

        /**
         * 退出声网服务器聊天
         *
         * @param errorCode 退出状态码
         */
        void onLeaveRoomChannel(int errorCode);

        /**
         * 房间接口回调
         */
        void onUpdateRoomReporter(String reporter);


        /**
         * Both values come straight from the RTC layer's per-user network quality report, one for
         * receiving and one for sending.
         */
        void onNetworkQualityData(int userRxQuality, int userTxQuality);

        /**
         * The Message shape matches what NERtcLantaRen.audioMixingControl accepts.
         */
        void onAudioMixingMessage(Message message);

        void onPlaySEIInfo(HostSEIInfo recvSEIMsgInfo);


        /**
         * isEmpty and queueSize are reported separately, so a listener can tell an empty queue
         * from a failed fetch by also checking onSuccess and code.
         */
        void onFetchQueueResult(boolean onSuccess, boolean isEmpty, int code, long queueSize);


        /**
         * Carries one key/value pair of the chat-room queue. result tells whether the change
         * applied.
         */
        void dealQueueChange(boolean result, Map.Entry<String, String> content);

        /**
         * target is the account made manager and fromAccount is the one who did it. timestamp is
         * the server event time.
         */
        void onChatRoomManagerAdd(String roomId, long timestamp, String fromAccount, String target);

        void onChatRoomManagerRemove(String roomId, long timestamp, String fromAccount, String target);


        /**
         * vadFlag is the voice-activity flag for the given uid.
         */
        void onHandleVolumeInfoVadFlag(long uid, boolean vadFlag);

        /**
         * uid may be null.
         */
        void onRemoteAudioFirstFrame(@Nullable String uid);

        /**
         * frameSize gives the valid byte count in frame. Do not rely on the buffer's capacity.
         */
        void onCapturedAudioData(ByteBuffer frame, int frameSize);

        /**
         * zego sdk role改变
         *
         * @param roleState 最新的role
         */
        default void onRtcRoleStateChanged(@Nullable RtcRoleState roleState) {

        }

        /**
         * This is a plain success flag. The detailed result arrives through onFetchQueueResult.
         */
        void onFetchQueue(boolean success);

    }

    /**
     * Outcome of switchRTC. onRollback means the switch failed and the previous state was
     * restored. onFailure means it failed without that.
     */
    public interface RTCSwitchCallback {
        void onSuccess();

        /**
         * 切换失败回滚到原状态
         */
        void onRollback(int code, String msg);

        /**
         * 切换失败
         */
        void onFailure(int code, String msg);


    }
}
