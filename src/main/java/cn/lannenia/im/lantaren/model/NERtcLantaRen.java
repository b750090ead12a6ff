/*
 * Abstract facade for one voice-chat room, covering the RTC channel, local and room audio, seats,
 * chat-room queue and member lists, world and union chat, and switching the RTC provider
 * mid-session. Callers get the instance through sharedInstance(context); each static member,
 * including destroyRtc, hands straight to NERtcLantaRenImpl. Events come back through the
 * NERtcLantaRenDef.RoomCallback given to init, while requests and lookups answer through NIM
 * RequestCallback objects or an InvocationFuture.
 */
package cn.lannenia.im.lantaren.model;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser;
import cn.lannenia.im.lantaren.model.impl.NERtcLantaRenImpl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.lannenia.work.bean.SwitchRoomConfig;

import java.util.List;
import java.util.Map;

import app.rtc.RtcService;

/**
 * <pre>
 * desc   : rtc相关
 */
public abstract class NERtcLantaRen {

    /**
     * 销毁
     */
    public static void destroySharedInstance() {
        // Delegates to NERtcLantaRenImpl. This method is not synchronized, unlike sharedInstance.
        NERtcLantaRenImpl.destroySharedInstance();
    }

    /**
     * 获取实例
     */
    public synchronized static NERtcLantaRen sharedInstance(Context context) {
        // The lock is this abstract class, so callers going through this method are serialised.
        // The instance itself is created and held by NERtcLantaRenImpl.
        return NERtcLantaRenImpl.sharedInstance(context);
    }

    /**
     * 初始化
     */
    public abstract void init(String roomId, LantaRenInfo roomInfo, LantaRenUser user, NERtcLantaRenDef.RoomCallback callback, ISeatOperation seatOperation);

    /**
     * 设置管理员
     */
    public abstract boolean setManager(boolean isManager);

    /**
     * 踢人
     */
    public abstract void kickMember(@NonNull String account, @Nullable String reason, @NonNull RequestCallback<Void> callback);

    /**
     * 初始化麦位
     */
    public abstract void initSeats(boolean isNeedSeatList, boolean isAnchor);

    /**
     * 获取麦位
     */
    public abstract List<LantaRenSeat> getSeats();

    /**
     * 获取第一个空麦位
     */
    public abstract LantaRenSeat getFirstEmptySeat(boolean anchor);

    /**
     * 设置我的麦位
     */
    public abstract void setMySeat(LantaRenSeat seat);

    /**
     * 邀请上麦
     */
    public abstract void inviteSeat(LantaRenUser member, String roomId, RequestCallback<Void> callback);

    /**
     * 获取麦位
     */
    public abstract LantaRenSeat getMySeat();

    /**
     * 加入麦位
     */
    public abstract void joinChannel(boolean isAnchor);

    /**
     * 离开麦位
     */
    public abstract void leaveChannel();

    /**
     * 开麦
     */
    public abstract void startLocalAudio();

    /**
     * 停止开麦
     */
    public abstract void stopLocalAudio();


    /**
     * 静音
     */
    public abstract boolean muteRoomAudio(boolean mute);

    /**
     * 耳返
     */
    public abstract void muteRecordDevice(boolean b);


    /**
     * Read-side partner of muteRoomAudio, which takes the flag and returns a boolean of its own.
     */
    public abstract boolean isRoomAudioMute();

    /**
     * 语音质量
     */
    public abstract void setAudioQuality(int audioQuality);

    /**
     * 麦克风静音
     */
    public abstract void muteLocalAudio(boolean mute);

    /**
     * 是否静音
     */
    public abstract boolean isLocalAudioMute();

    /**
     * 声音大小
     */
    public abstract void setRecordingSignalVolume(int voice);

    /**
     * 使用本地声音传输
     * @param audio true 监听 false 停止监听
     */
    public abstract void handlePCMCapture(boolean audio);

    /**
     * 获取Live
     */
    public abstract RtcService getRTCLive();

    /**
     * 混音处理
     */
    public abstract void audioMixingControl(Message message);

    /**
     * 设置新的rtc token
     */
    public abstract void setNewRTCToken(@NonNull String channelName, @NonNull String token);


    /**
     * Has the same name and signature as RoomCallback.onStartJoinChannel, but this one is a member
     * of the facade, not of the listener.
     */
    public abstract void onStartJoinChannel();


    //=============================世界聊天===========================================

    /**
     * 加入世界聊天聊天室
     */
    public abstract void joinWorldChatRoom(String roomId, SwitchRoomConfig config);

    /**
     * Partner of joinWorldChatRoom, keyed by the same room id string.
     */
    public abstract void exitWorldChatRoom(String roomId);

    /**
     * 初始化联盟聊天
     *
     * @param groupId 联盟id
     */
    public abstract void initUnionGroupChatRoom(String groupId);

    /**
     * Takes an error code and flag along with the SwitchRoomConfig type that joinWorldChatRoom
     * also receives, and the LantaRenApiExtParams type that RoomCallback.onEnterIMChatRoom
     * delivers.
     */
    public abstract void enterRoom(int errorCode, boolean data,SwitchRoomConfig config,LantaRenApiExtParams extParams);

    /**
     * Asynchronous: the member for the given room id arrives through the callback, not as a return
     * value.
     */
    public abstract void fetchMember(String roomId, RequestCallback<ChatRoomMember> callback);

    /**
     * Batch form of sendQueueUpdate; the map may be null, and the callback receives a list of
     * strings.
     */
    public abstract void sendQueueUpdateList(@Nullable Map<String, String> queueMap, RequestCallback<List<String>> callback);

    /**
     * Writes one queue key and value; use sendQueueUpdateList to send several entries at once.
     */
    public abstract void sendQueueUpdate(String key, String value, RequestCallback<Void> callback);

    /**
     * Same type as the roomInfo argument that init takes.
     */
    public abstract LantaRenInfo getLantaRenInfo();

    /**
     * Result arrives as QueueContent through the callback.
     */
    public abstract void fetchQueue(RequestCallback<QueueContent> callback);

    /**
     * Returns the NIM InvocationFuture instead of taking a callback, so the caller attaches its
     * own callback to the future.
     */
    public abstract InvocationFuture<Void> updateNERtcRoomRole(IMExtension data);

    /**
     * Paged by currPage; this list and the one from fetchMembersNormalList both arrive as
     * VoiceSeatWaitUser items.
     */
    public abstract void fetchMembersGuestList(int currPage, RequestCallback<List<VoiceSeatWaitUser>> requestCallback);

    public abstract void fetchMembersNormalList(int currPage, RequestCallback<List<VoiceSeatWaitUser>> requestCallback);

    /**
     * Can be checked before calling switchRTC.
     */
    public abstract boolean isRTCSwitching();

    /**
     * isCallback is a boxed Boolean, so null is a third value, which the two-argument overload
     * passes; the outcome arrives through RTCSwitchCallback's onSuccess, onRollback or onFailure.
     */
    public abstract void switchRTC(@NonNull RTCInfo rtcInfo, @Nullable Boolean isCallback,@NonNull NERtcLantaRenDef.RTCSwitchCallback rtcSwitchCallback);

    public void switchRTC(@NonNull RTCInfo rtcInfo, @NonNull NERtcLantaRenDef.RTCSwitchCallback rtcSwitchCallback) {
        // Fixes isCallback to null and leaves what null means to the implementation.
        switchRTC(rtcInfo, null,rtcSwitchCallback);
    }

    /**
     * Static, unsynchronized, and separate from destroySharedInstance; both delegate to
     * NERtcLantaRenImpl.
     */
    public static void destroyRtc(){
        NERtcLantaRenImpl.destroyRtc();
    }


}
