/*
 * Runs one voice room on top of the NIM chat room service and an RtcService audio engine, as a
 * process-wide singleton. init stores the room, user and callback and registers the message and
 * kick-out observers; enterRoom then joins the chat room and pulls its history. Seats live in the
 * chat room queue under "mic_" keys. fetchQueue rebuilds the whole seat list. Queue-change
 * messages, and the local echo of sendQueueUpdate, pass single seats through onQueueChange into
 * seatChange, which also joins or leaves the audio channel when the user's own seat appears or
 * goes. World and union chat rooms share the same message observer and are told apart by session
 * id.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.LantaRenApiExtParams;
import cn.lannenia.im.lantaren.model.LantaRenHelper;
import cn.lannenia.im.lantaren.model.LantaRenInfo;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.im.lantaren.model.NERtcLantaRen;
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef;
import cn.lannenia.im.lantaren.model.RTCInfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;
import com.lannenia.work.bean.SwitchRoomConfig;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.rtc.RtcService;

/**
 * 语音房 rtc 实现：云信聊天室（消息、队列麦位、成员）和声网麦位状态；服务端改的队列以队列变更通知送达
 */
public class NERtcLantaRenImpl extends NERtcLantaRenInner {
    private static final String TAG = "NERtcLantaRenImpl";
    /**
     * 麦位在聊天室队列里的 key 前缀，见 LantaRenSeat.getKey
     */
    private static final String SEAT_KEY_PREFIX = "mic_";
    /**
     * Index of the boss seat. buildSeats appends it after the numbered seats, and
     * getFirstEmptySeat skips it for non-anchors.
     */
    private static final int BOSS_SEAT_INDEX = 10000;
    /**
     * Number of messages pullHistory asks for in each chat room.
     */
    private static final int HISTORY_LIMIT = 20;
    /**
     * Page size for fetchMembers. Page n needs the first (n+1)*20 members fetched, because the
     * request starts at the top.
     */
    private static final int MEMBER_PAGE_SIZE = 20;

    /**
     * Read and written only inside the synchronized static methods below.
     */
    private static NERtcLantaRenImpl sInstance;

    /**
     * Holds the application context, or null when the first caller passed null.
     */
    private final Context mContext;
    private final ChatRoomService chatRoomService;
    /**
     * anchor and audience both receive the same room info, user and seat operation in init.
     * fetchQueue hands the seat list to one of them, depending on isAnchor.
     */
    private final AnchorImpl anchor;
    private final AudienceImpl audience;

    /**
     * Fallback chat room id, used when lantaRenInfo has no chat room id of its own; see
     * getChatRoomId.
     */
    private String roomId;
    private LantaRenInfo lantaRenInfo;
    private LantaRenUser lantaRenUser;
    /**
     * destroy sets this to null, and every use checks it first. Events arriving after destroy are
     * therefore dropped.
     */
    @Nullable
    private NERtcLantaRenDef.RoomCallback roomCallback;
    /**
     * Set by initSeats, and read by fetchQueue to pick anchor or audience seat handling.
     */
    private boolean isAnchor;
    private boolean isManager;

    /**
     * The room's seats in display order. fetchQueue builds the list and seatChange patches it one
     * seat at a time. getSeats returns this same list, not a copy.
     */
    private final List<LantaRenSeat> seats = new ArrayList<>();
    /**
     * The seat holding the user's own account, or null when the user is off seat. Going from null
     * to a seat joins the audio channel; losing the seat leaves it.
     */
    @Nullable
    private LantaRenSeat mySeat;

    //声网麦位
    @Nullable
    private RtcService rtcLive;
    /**
     * The last channel and token given to setNewRTCToken. They are stored even while rtcLive is
     * null.
     */
    private String channelName;
    private String channelToken;
    /**
     * True between joinChannel and leaveChannel. While it is false, leaveChannel does nothing, so
     * repeated leaves fire no callbacks.
     */
    private boolean joinedChannel;
    /**
     * Whether the local mic is published. switchRTC reads it before leaving so it can restore
     * publishing after rejoining.
     */
    private boolean localAudioStarted;
    private boolean localAudioMute;
    private boolean roomAudioMute;
    private boolean recordDeviceMute;
    private boolean pcmCapture;
    private int audioQuality;
    /**
     * Starts at 100 and changes only through setRecordingSignalVolume.
     */
    private int recordingVolume = 100;
    /**
     * Guards switchRTC against overlapping switches. A second call while this is true fails with
     * -1.
     */
    private boolean rtcSwitching;

    //世界聊天、联盟聊天
    @Nullable
    private String worldChatRoomId;
    @Nullable
    private String unionGroupChatRoomId;

    //PK
    private long pkRoomId;
    @Nullable
    private String pkToken;
    /**
     * Relay tokens keyed by room id. They are filled only while pkRoomId > 0, and both startPK and
     * stopPK clear them.
     */
    private final Map<String, String> pkRelayTokens = new HashMap<>();
    private boolean relayOn;
    @Nullable
    private String relayChannelName;
    private boolean audioEffectOn;

    /**
     * One observer receives messages from every chat room this client is in. dispatchMessages
     * sorts them by session id.
     */
    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            dispatchMessages(messages);
        }
    };

    private final Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            // Only the main room's id matches here, so kick-outs from the world or union chat room
            // are ignored.
            if (roomCallback != null && TextUtils.equals(event.getRoomId(), getChatRoomId())) {
                roomCallback.onKickOut(String.valueOf(event.getReason()));
            }
        }
    };

    private NERtcLantaRenImpl(Context context) {
        // getApplicationContext is called only on a non-null context; a null context is kept as
        // null.
        mContext = context == null ? null : context.getApplicationContext();
        chatRoomService = NIMClient.getService(ChatRoomService.class);
        anchor = new AnchorImpl(this);
        audience = new AudienceImpl(this);
    }

    /**
     * Creates the singleton lazily. The context of the first call is kept, and contexts passed
     * later are ignored.
     */
    public static synchronized NERtcLantaRenImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NERtcLantaRenImpl(context);
        }
        return sInstance;
    }

    /**
     * Tears down the channel, chat rooms, observers and seats, then drops the instance. The next
     * sharedInstance call builds a fresh one.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    /**
     * 只释放声网，聊天室不动
     */
    public static synchronized void destroyRtc() {
        // Releases only the audio engine; the chat rooms, seats and observers stay as they are.
        if (sInstance != null) {
            sInstance.releaseRtc();
        }
    }

    /**
     * enterRoom, initSeats and the queue methods all read the ids, user and callback stored here.
     * The observers are registered here and removed only by destroy.
     */
    @Override
    public void init(String roomId, LantaRenInfo roomInfo, LantaRenUser user, NERtcLantaRenDef.RoomCallback callback, ISeatOperation seatOperation) {
        this.roomId = roomId;
        lantaRenInfo = roomInfo;
        lantaRenUser = user;
        roomCallback = callback;
        anchor.initRoom(roomInfo, user, seatOperation);
        audience.initRoom(roomInfo, user, seatOperation);
        observe(true);
    }

    private void observe(boolean register) {
        ChatRoomServiceObserver observer = NIMClient.getService(ChatRoomServiceObserver.class);
        observer.observeReceiveMessage(messageObserver, register);
        observer.observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Prefers the chat room id from the room info. Otherwise it falls back to the room id given to
     * init, which is null before init runs.
     */
    private String getChatRoomId() {
        if (lantaRenInfo != null && !TextUtils.isEmpty(lantaRenInfo.getChatRoomId())) {
            return lantaRenInfo.getChatRoomId();
        }
        return roomId;
    }

    private void destroy() {
        // Runs first, while roomCallback is still set, so the room receives its leave callbacks
        // before the callback is dropped below.
        leaveChannel();
        String chatRoomId = getChatRoomId();
        if (chatRoomId != null) {
            chatRoomService.exitChatRoom(chatRoomId);
        }
        if (worldChatRoomId != null) {
            // exitWorldChatRoom also clears worldChatRoomId.
            exitWorldChatRoom(worldChatRoomId);
        }
        if (unionGroupChatRoomId != null) {
            chatRoomService.exitChatRoom(unionGroupChatRoomId);
            unionGroupChatRoomId = null;
        }
        observe(false);
        anchor.clearSeats();
        audience.leaveRoom();
        seats.clear();
        mySeat = null;
        roomCallback = null;
        // Runs after leaveChannel has stopped the engine, so the engine is released only once it
        // has been stopped.
        releaseRtc();
    }

    /**
     * Releases the engine and resets the join and publish flags without any callbacks. mySeat and
     * the chat rooms are left as they are.
     */
    private void releaseRtc() {
        if (rtcLive != null) {
            rtcLive.release();
            rtcLive = null;
        }
        joinedChannel = false;
        localAudioStarted = false;
    }

    //=============================成员===========================================

    @Override
    public boolean setManager(boolean isManager) {
        // Returns whether the flag actually changed. For example, two calls with true return true,
        // then false.
        boolean changed = this.isManager != isManager;
        this.isManager = isManager;
        return changed;
    }

    @Override
    public void kickMember(@NonNull String account, @Nullable String reason, @NonNull RequestCallback<Void> callback) {
        anchor.kickMember(account, reason, callback);
    }

    @Override
    public void fetchMember(String roomId, RequestCallback<ChatRoomMember> callback) {
        // Looks up only the current user's own member record, in the roomId passed in rather than
        // getChatRoomId. It fails with RES_ENONEXIST when there is no user account or no record
        // comes back.
        String account = lantaRenUser != null ? lantaRenUser.accid : null;
        if (account == null) {
            callback.onFailed(ResponseCode.RES_ENONEXIST);
            return;
        }
        chatRoomService.fetchRoomMembersByIds(roomId, Collections.singletonList(account))
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        if (members == null || members.isEmpty()) {
                            callback.onFailed(ResponseCode.RES_ENONEXIST);
                            return;
                        }
                        ChatRoomMember member = members.get(0);
                        // The audience logic receives the fresh member info before the caller's
                        // callback runs.
                        audience.updateMemberInfo(member);
                        callback.onSuccess(member);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onException(exception);
                    }
                });
    }

    @Override
    public void fetchMembersGuestList(int currPage, RequestCallback<List<VoiceSeatWaitUser>> requestCallback) {
        fetchMembers(MemberQueryType.GUEST, currPage, requestCallback);
    }

    @Override
    public void fetchMembersNormalList(int currPage, RequestCallback<List<VoiceSeatWaitUser>> requestCallback) {
        fetchMembers(MemberQueryType.NORMAL, currPage, requestCallback);
    }

    /**
     * 第 currPage 页（从 0 开始）成员，按进房时间从新到旧
     */
    private void fetchMembers(MemberQueryType type, int currPage, RequestCallback<List<VoiceSeatWaitUser>> requestCallback) {
        // A negative page is treated as page 0.
        int page = Math.max(currPage, 0);
        // Fetches from the first member up to the end of the wanted page. For example, page 2 asks
        // for 60 members, and only the last 20 are kept.
        chatRoomService.fetchRoomMembers(getChatRoomId(), type, 0, (page + 1) * MEMBER_PAGE_SIZE)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        List<VoiceSeatWaitUser> users = new ArrayList<>();
                        // Starts at the page's first member. A short last page yields fewer than
                        // 20 users, and none when the room has fewer members than the page's
                        // start.
                        for (int i = page * MEMBER_PAGE_SIZE; members != null && i < members.size(); i++) {
                            // rank is the 1-based position in the whole member list. For example,
                            // index 40 on page 2 gets rank 41.
                            users.add(toWaitUser(members.get(i), i + 1));
                        }
                        requestCallback.onSuccess(users);
                    }

                    @Override
                    public void onFailed(int code) {
                        requestCallback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        requestCallback.onException(exception);
                    }
                });
    }

    private static VoiceSeatWaitUser toWaitUser(ChatRoomMember member, int rank) {
        IMExtension extension = new IMExtension();
        if (member.getExtension() != null) {
            // Parses a HashMap copy of the extension, so parserMap never works on the member's own
            // map. With no extension, every extension value keeps its default.
            extension.parserMap(new HashMap<>(member.getExtension()));
        }
        // Nick and avatar come from the member record and fall back to the extension only when
        // empty. uid, tags, gender, role and the rest come from the extension alone.
        String nick = TextUtils.isEmpty(member.getNick()) ? extension.nickName : member.getNick();
        String avatar = TextUtils.isEmpty(member.getAvatar()) ? extension.avatar : member.getAvatar();
        return new VoiceSeatWaitUser(rank, extension.uid, avatar, extension.ad, 0, extension.tags, nick,
                extension.gender, member.getAccount(), false, "", extension.role, "", "", extension.ins);
    }

    @Override
    public InvocationFuture<Void> updateNERtcRoomRole(IMExtension data) {
        // Sends the user's nick, avatar and flattened extension as the new role data in the main
        // chat room.
        return chatRoomService.updateMyRoomRole(getChatRoomId(), data.nickName, data.avatar, toMap(data.format2JSONObject(false)));
    }

    /**
     * Copies only the top-level keys; nested JSON objects and arrays go in as they are. Null input
     * gives an empty map.
     */
    private static Map<String, Object> toMap(@Nullable JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    //=============================麦位===========================================

    @Override
    public void initSeats(boolean isNeedSeatList, boolean isAnchor) {
        // The role is recorded before the early return, so fetchQueue picks the right side even
        // when no seat list is wanted now.
        this.isAnchor = isAnchor;
        if (!isNeedSeatList) {
            return;
        }
        // fetchQueue itself rebuilds the seats and notifies the room. This callback adds only the
        // anchor's setup for a queue that holds no non-seat keys.
        fetchQueue(new RequestCallback<QueueContent>() {
            @Override
            public void onSuccess(QueueContent content) {
                //新开的房间队列里还没有玩法状态：主播初始化
                if (isAnchor && (content.all_param == null || content.all_param.isEmpty())) {
                    anchor.initQueueKeys();
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "initSeats fetch queue failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "initSeats fetch queue error", exception);
            }
        });
    }

    @Override
    public List<LantaRenSeat> getSeats() {
        // Returns the live list, so callers see later changes from seatChange and fetchQueue.
        return seats;
    }

    /**
     * 第一个没人、没关闭的麦位；非主播不取 0 号（主持）麦和老板麦
     */
    @Override
    public LantaRenSeat getFirstEmptySeat(boolean anchor) {
        // Walks the seats in list order and returns the first match, or null when all seats are
        // taken or closed. For the anchor, an empty seat 0 therefore comes first.
        for (LantaRenSeat seat : seats) {
            if (!anchor && (seat.getIndex() == 0 || seat.getIndex() == BOSS_SEAT_INDEX)) {
                continue;
            }
            if (seat.isUserEmptySeat() && !seat.isCLose()) {
                return seat;
            }
        }
        return null;
    }

    @Override
    public void setMySeat(LantaRenSeat seat) {
        mySeat = seat;
    }

    @Override
    public LantaRenSeat getMySeat() {
        return mySeat;
    }

    @Override
    public void inviteSeat(LantaRenUser member, String roomId, RequestCallback<Void> callback) {
        anchor.inviteSeat(member, roomId, callback);
    }

    /**
     * 一个麦位变了：替换列表里同 index 的麦位，自己上下麦时更新我的麦位和声网麦位
     *
     * @param add 是否是新增加麦位
     */
    public void seatChange(LantaRenSeat seat, boolean add) {
        LantaRenSeat old = null;
        int position = -1;
        // Searches linearly by seat index, not by list position.
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getIndex() == seat.getIndex()) {
                position = i;
                old = seats.get(i);
                break;
            }
        }
        if (position >= 0) {
            seats.set(position, seat);
        } else {
            // An index not yet in the list is appended at the end, after any boss seat.
            seats.add(seat);
        }
        String myAccount = lantaRenUser != null ? lantaRenUser.accid : null;
        // A seat counts as the user's own only when both accounts are non-null and equal.
        boolean mine = myAccount != null && TextUtils.equals(seat.getAccount(), myAccount);
        if (mine) {
            // Only the move from no seat to a seat joins the channel. Moving between seats just
            // replaces mySeat.
            boolean entered = mySeat == null;
            mySeat = seat;
            if (entered) {
                // Publishing starts unless the incoming seat is marked as locally muted.
                joinChannel(!seat.isMuteLocal());
            }
        } else if (mySeat != null && mySeat.getIndex() == seat.getIndex()) {
            //自己的麦位被清空或被别人占了：下麦
            mySeat = null;
            // leaveChannel does nothing when the user was not in the channel.
            leaveChannel();
        }
        if (roomCallback != null) {
            // old is null when the seat's index was not in the list before.
            roomCallback.onUpdateSeat(seat, old, add);
        }
    }

    /**
     * 队列里的麦位排成房间的麦位列表：0..麦位数-1，老板麦在最后；队列里没有的是空麦位
     */
    private List<LantaRenSeat> buildSeats(@Nullable List<LantaRenSeat> queueSeats) {
        // Falls back to 9 seats when there is no room info. For example, with 9 seats, a queue
        // holding mic_0 and mic_4, and the boss seat on, the list is indexes 0 to 8 with new empty
        // seats everywhere except 0 and 4, followed by seat 10000.
        int seatCount = lantaRenInfo != null ? LantaRenHelper.Companion.getLantaRenSeatType(lantaRenInfo) : 9;
        Map<Integer, LantaRenSeat> byIndex = new HashMap<>();
        if (queueSeats != null) {
            for (LantaRenSeat seat : queueSeats) {
                // A later queue seat with the same index replaces an earlier one. Indexes outside
                // 0 to count-1, other than the boss index, never reach the list.
                byIndex.put(seat.getIndex(), seat);
            }
        }
        List<LantaRenSeat> list = new ArrayList<>();
        for (int i = 0; i < seatCount; i++) {
            LantaRenSeat seat = byIndex.get(i);
            list.add(seat != null ? seat : new LantaRenSeat(i));
        }
        // The boss seat is added only when boss_seat is 1; otherwise a queued boss seat is
        // dropped.
        if (lantaRenInfo != null && lantaRenInfo.boss_seat == 1) {
            LantaRenSeat boss = byIndex.get(BOSS_SEAT_INDEX);
            list.add(boss != null ? boss : new LantaRenSeat(BOSS_SEAT_INDEX));
        }
        return list;
    }

    //=============================声网麦位===========================================

    @Override
    public void joinChannel(boolean isAnchor) {
        // The parameter sets publishing, not the room role. seatChange passes !isMuteLocal, and
        // switchRTC passes the saved publish state.
        if (roomCallback != null) {
            roomCallback.onStartJoinChannel();
        }
        joinedChannel = true;
        localAudioStarted = isAnchor;
        if (rtcLive != null) {
            rtcLive.setPublishEnabled(isAnchor);
            rtcLive.start();
        }
        if (roomCallback != null) {
            // Reports success with code 0 as soon as start has been called, without waiting for
            // the engine.
            roomCallback.onEnterChannelRoom(true, 0);
        }
    }

    @Override
    public void leaveChannel() {
        // Returns early when not joined, so no leave callbacks fire twice.
        if (!joinedChannel) {
            return;
        }
        if (roomCallback != null) {
            roomCallback.onStartLeaveChannel();
        }
        joinedChannel = false;
        localAudioStarted = false;
        if (rtcLive != null) {
            rtcLive.stop();
        }
        if (roomCallback != null) {
            roomCallback.onLeaveRoomChannel(0);
        }
    }

    @Override
    public void onStartJoinChannel() {
        if (roomCallback != null) {
            roomCallback.onStartJoinChannel();
        }
    }

    @Override
    public void startLocalAudio() {
        // The flag is stored even when there is no engine to apply it to.
        localAudioStarted = true;
        if (rtcLive != null) {
            rtcLive.setPublishEnabled(true);
        }
    }

    @Override
    public void stopLocalAudio() {
        localAudioStarted = false;
        if (rtcLive != null) {
            rtcLive.setPublishEnabled(false);
        }
    }

    @Override
    public boolean muteRoomAudio(boolean mute) {
        // Returns the stored flag, which is always the value just passed in.
        roomAudioMute = mute;
        if (rtcLive != null) {
            rtcLive.setAudioEnabled(!mute);
        }
        return roomAudioMute;
    }

    @Override
    public void muteRecordDevice(boolean b) {
        // Only stored in this class; nothing here passes it to the engine.
        recordDeviceMute = b;
    }

    @Override
    public boolean isRoomAudioMute() {
        return roomAudioMute;
    }

    @Override
    public void setAudioQuality(int audioQuality) {
        // Only stored in this class; nothing here passes it to the engine.
        this.audioQuality = audioQuality;
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        localAudioMute = mute;
        // Mirrors the mute into mySeat, so a rejoin in switchRTC reads the same state.
        if (mySeat != null) {
            mySeat.setMuteLocal(mute);
        }
        if (rtcLive != null) {
            rtcLive.setMuted(mute);
        }
    }

    @Override
    public boolean isLocalAudioMute() {
        return localAudioMute;
    }

    @Override
    public void setRecordingSignalVolume(int voice) {
        recordingVolume = voice;
        if (rtcLive != null) {
            rtcLive.setVolume(voice);
        }
    }

    @Override
    public void handlePCMCapture(boolean audio) {
        // Stored and, when an engine exists, passed on as its recording switch.
        pcmCapture = audio;
        if (rtcLive != null) {
            rtcLive.setRecordingEnabled(audio);
        }
    }

    @Override
    public RtcService getRTCLive() {
        return rtcLive;
    }

    @Override
    public void audioMixingControl(Message message) {
        if (rtcLive != null) {
            // Passes the message straight to the engine; it is dropped when there is none.
            rtcLive.handleMessage(message);
        }
    }

    @Override
    public void setNewRTCToken(@NonNull String channelName, @NonNull String token) {
        // Stores the channel and token first, so they are kept even when no engine exists.
        this.channelName = channelName;
        channelToken = token;
        if (rtcLive != null) {
            rtcLive.setChannel(channelName, token);
        }
    }

    @Override
    public boolean isRTCSwitching() {
        return rtcSwitching;
    }

    /**
     * 换一家 rtc：先离开声网麦位，换上新的 rtc 信息和 token，再按 isCallback 重新加入（null 时只在原来在麦位上才加入）；
     * 新的 rtc 信息没有 token 时回滚到原来的信息
     */
    @Override
    public void switchRTC(@NonNull RTCInfo rtcInfo, @Nullable Boolean isCallback, @NonNull NERtcLantaRenDef.RTCSwitchCallback rtcSwitchCallback) {
        if (rtcSwitching) {
            // A second switch while one is running fails at once with -1 and changes nothing.
            rtcSwitchCallback.onFailure(-1, "rtc is switching");
            return;
        }
        rtcSwitching = true;
        // The join and publish states are saved before leaveChannel resets joinedChannel and
        // localAudioStarted.
        boolean wasJoined = joinedChannel;
        boolean wasPublishing = localAudioStarted;
        RTCInfo oldInfo = lantaRenInfo != null ? lantaRenInfo.rtcInfo : null;
        leaveChannel();
        // An empty token rolls back. The old channel is restored if it has a token, the user
        // rejoins only if joined before, and onRollback(-2) is reported instead of success.
        if (TextUtils.isEmpty(rtcInfo.token)) {
            if (oldInfo != null && !TextUtils.isEmpty(oldInfo.token)) {
                setNewRTCToken(channelOf(oldInfo), oldInfo.token);
            }
            if (wasJoined) {
                // Publishing resumes if it was on before, or if the user sits on a seat that is
                // not locally muted.
                joinChannel(wasPublishing || (mySeat != null && !mySeat.isMuteLocal()));
            }
            rtcSwitching = false;
            rtcSwitchCallback.onRollback(-2, "rtc token is empty");
            return;
        }
        if (lantaRenInfo != null) {
            // The room info takes the new RTC info only on this path, after the token check has
            // passed.
            lantaRenInfo.rtcInfo = rtcInfo;
        }
        setNewRTCToken(channelOf(rtcInfo), rtcInfo.token);
        // isCallback decides the rejoin: true rejoins even when not joined before, false stays
        // out, and null keeps the previous joined state.
        boolean rejoin = isCallback != null ? isCallback : wasJoined;
        if (rejoin) {
            joinChannel(wasPublishing || (mySeat != null && !mySeat.isMuteLocal()));
        }
        // Cleared before the success callback, so a switch started from inside that callback is
        // not rejected.
        rtcSwitching = false;
        rtcSwitchCallback.onSuccess();
    }

    private static String channelOf(RTCInfo rtcInfo) {
        // Uses the media room id when it is set, otherwise the voice room id as text. For example,
        // voice_room_id 123 gives "123".
        return TextUtils.isEmpty(rtcInfo.mediaRoomId) ? String.valueOf(rtcInfo.voice_room_id) : rtcInfo.mediaRoomId;
    }

    //=============================聊天室===========================================

    private static EnterChatRoomData enterData(String chatRoomId, @Nullable LantaRenUser user) {
        // Sends the nick, avatar and extension map with the enter request; with no user, only the
        // room id is sent.
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        if (user != null) {
            data.setNick(user.nick);
            data.setAvatar(user.avatar);
            data.setExtension(toMap(new IMExtension(user, false).format2JSONObject(false)));
        }
        return data;
    }

    @Override
    public void enterRoom(int errorCode, boolean data, SwitchRoomConfig config, LantaRenApiExtParams extParams) {
        // The id is read once, so history is pulled from the room that was actually entered.
        String chatRoomId = getChatRoomId();
        chatRoomService.enterChatRoomEx(enterData(chatRoomId, lantaRenUser), 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // Audience and anchor logic see the enter result before the room callbacks fire.
                audience.enterRoom(result);
                anchor.enterRoom();
                if (lantaRenInfo != null) {
                    lantaRenInfo.setOnlineUserCount(result.getRoomInfo().getOnlineUserCount());
                }
                if (roomCallback != null) {
                    // On success, the caller's errorCode and data are passed back unchanged; on
                    // failure, the SDK code replaces errorCode.
                    roomCallback.onEnterIMChatRoom(true, errorCode, data, extParams);
                    roomCallback.onOnlineUserCount(result.getRoomInfo().getOnlineUserCount(), false);
                    roomCallback.onMemberRoomIn();
                }
                // Kind 0 hands the history to the main room.
                pullHistory(chatRoomId, 0);
            }

            @Override
            public void onFailed(int code) {
                if (roomCallback != null) {
                    roomCallback.onEnterIMChatRoom(false, code, data, extParams);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (roomCallback != null) {
                    roomCallback.onEnterIMChatRoom(false, ResponseCode.RES_EXCEPTION, data, extParams);
                }
            }
        });
    }

    @Override
    public void joinWorldChatRoom(String roomId, SwitchRoomConfig config) {
        // Leaves the previous world room only when its id differs; entering the same id again
        // skips the exit.
        if (worldChatRoomId != null && !TextUtils.equals(worldChatRoomId, roomId)) {
            chatRoomService.exitChatRoom(worldChatRoomId);
        }
        // Stored before the enter succeeds, so after a failed enter the id stays set until
        // exitWorldChatRoom clears it.
        worldChatRoomId = roomId;
        chatRoomService.enterChatRoomEx(enterData(roomId, lantaRenUser), 1).setCallback(new LogCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                pullHistory(roomId, 1);
            }
        });
    }

    @Override
    public void exitWorldChatRoom(String roomId) {
        // Exits whatever id is given, but clears worldChatRoomId only when it matches.
        chatRoomService.exitChatRoom(roomId);
        if (TextUtils.equals(worldChatRoomId, roomId)) {
            worldChatRoomId = null;
        }
    }

    @Override
    public void initUnionGroupChatRoom(String groupId) {
        // An empty group id is ignored, and any union room already joined stays joined.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (unionGroupChatRoomId != null && !TextUtils.equals(unionGroupChatRoomId, groupId)) {
            chatRoomService.exitChatRoom(unionGroupChatRoomId);
        }
        unionGroupChatRoomId = groupId;
        chatRoomService.enterChatRoomEx(enterData(groupId, lantaRenUser), 1).setCallback(new LogCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                pullHistory(groupId, 2);
            }
        });
    }

    /**
     * 历史消息，按时间从旧到新交给房间、世界聊天（kind 1）或联盟聊天（kind 2）
     */
    private void pullHistory(String chatRoomId, int kind) {
        // The list is reversed before it is handed on. For example, a received [c, b, a] is passed
        // on as [a, b, c].
        chatRoomService.pullMessageHistory(chatRoomId, 0, HISTORY_LIMIT).setCallback(new LogCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                // The history is dropped when the room callback is gone, for example after
                // destroy.
                if (roomCallback == null || messages == null) {
                    return;
                }
                ArrayList<IMessageWrapper> wrappers = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    wrappers.add(new IMMessageWrapper(messages.get(i)));
                }
                if (kind == 1) {
                    roomCallback.onReceiveHistoryWorldMessage(wrappers);
                } else if (kind == 2) {
                    roomCallback.onReceiveHistoryUnionGroupMessage(wrappers);
                } else {
                    roomCallback.onReceiveHistoryMessage(wrappers);
                }
            }
        });
    }

    private void dispatchMessages(List<ChatRoomMessage> messages) {
        // Read once, so the whole loop uses a single callback even if roomCallback is cleared
        // meanwhile.
        NERtcLantaRenDef.RoomCallback callback = roomCallback;
        if (callback == null || messages == null) {
            return;
        }
        String chatRoomId = getChatRoomId();
        for (ChatRoomMessage message : messages) {
            String sessionId = message.getSessionId();
            // Queue-change notices are never passed on as messages, and notices from rooms other
            // than the main one are dropped.
            if (message.getAttachment() instanceof ChatRoomQueueChangeAttachment) {
                //服务端改了队列（麦位）
                if (TextUtils.equals(sessionId, chatRoomId)) {
                    ChatRoomQueueChangeAttachment change = (ChatRoomQueueChangeAttachment) message.getAttachment();
                    onQueueChange(change.getKey(), change.getContent());
                }
            } else if (TextUtils.equals(sessionId, chatRoomId)) {
                callback.onReceiveMessage(new IMMessageWrapper(message));
            } else if (worldChatRoomId != null && TextUtils.equals(sessionId, worldChatRoomId)) {
                callback.onReceiveWorldMessage(new IMMessageWrapper(message));
            } else if (unionGroupChatRoomId != null && TextUtils.equals(sessionId, unionGroupChatRoomId)) {
                // Messages from any other session are ignored.
                callback.onReceiveUnionGroupMessage(new IMMessageWrapper(message));
            }
        }
    }

    @Override
    public LantaRenInfo getLantaRenInfo() {
        return lantaRenInfo;
    }

    //=============================队列===========================================

    @Override
    public void sendQueueUpdate(String key, String value, RequestCallback<Void> callback) {
        // On success, the change is applied locally at once through onQueueChange, so the sender's
        // seats update without waiting. If the server's queue notice also arrives, seatChange runs
        // again for that seat with add false.
        chatRoomService.updateQueue(getChatRoomId(), key, value).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onQueueChange(key, value);
                // The caller's callback may be null; the local update still happens.
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    @Override
    public void sendQueueUpdateList(@Nullable Map<String, String> queueMap, RequestCallback<List<String>> callback) {
        // A null or empty map succeeds at once with an empty list, and no request is sent.
        if (queueMap == null || queueMap.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : queueMap.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        chatRoomService.batchUpdateQueue(getChatRoomId(), entries).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> param) {
                for (Entry<String, String> entry : entries) {
                    // Keys that appear in the SDK's result list are skipped; every other key is
                    // applied locally.
                    if (param != null && param.contains(entry.key)) {
                        continue;
                    }
                    onQueueChange(entry.key, entry.value);
                }
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    /**
     * 队列里一个 key 变了：麦位 key 走麦位变更，其余交给房间
     */
    private void onQueueChange(String key, String value) {
        if (key != null && key.startsWith(SEAT_KEY_PREFIX)) {
            // A mic_ key whose value does not parse as a seat falls through and reaches the room
            // as a plain queue change.
            LantaRenSeat seat = LantaRenSeat.fromJson(value);
            if (seat != null) {
                boolean add = true;
                // add stays true only when no seat in the list has this index yet.
                for (LantaRenSeat old : seats) {
                    if (old.getIndex() == seat.getIndex()) {
                        add = false;
                        break;
                    }
                }
                seatChange(seat, add);
                return;
            }
        }
        if (roomCallback != null) {
            // Every key that is not a seat goes to the room, including a null key.
            roomCallback.dealQueueChange(true, new AbstractMap.SimpleEntry<>(key, value));
        }
    }

    /**
     * 取整个队列：麦位排成麦位列表交给主播/观众逻辑和房间，其余 key 逐个交给房间
     */
    @Override
    public void fetchQueue(RequestCallback<QueueContent> callback) {
        chatRoomService.fetchQueue(getChatRoomId()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                QueueContent content = new QueueContent();
                List<LantaRenSeat> queueSeats = new ArrayList<>();
                List<Entry<String, String>> params = new ArrayList<>();
                for (Entry<String, String> entry : entries) {
                    // A mic_ key that does not parse as a seat is kept with the other parameters.
                    LantaRenSeat seat = entry.key != null && entry.key.startsWith(SEAT_KEY_PREFIX) ? LantaRenSeat.fromJson(entry.value) : null;
                    if (seat != null) {
                        queueSeats.add(seat);
                    } else {
                        params.add(entry);
                    }
                }
                List<LantaRenSeat> roomSeats = buildSeats(queueSeats);
                // A seat list that was already filled before this fetch means the seats were
                // loaded once, so the anchor or audience side is told this is a reconnect.
                boolean reconnected = !seats.isEmpty();
                seats.clear();
                seats.addAll(roomSeats);
                // The content, the anchor or audience side, and the room callback each get their
                // own copy, so changing one does not touch seats.
                content.seats = new ArrayList<>(roomSeats);
                content.all_param = params;
                if (isAnchor) {
                    anchor.initSeats(new ArrayList<>(roomSeats), reconnected);
                } else {
                    audience.initSeats(new ArrayList<>(roomSeats), reconnected);
                }
                if (roomCallback != null) {
                    roomCallback.onUpdateSeats(new ArrayList<>(seats));
                    for (Entry<String, String> entry : params) {
                        roomCallback.dealQueueChange(true, new AbstractMap.SimpleEntry<>(entry.key, entry.value));
                    }
                    roomCallback.onFetchQueue(true);
                    // Reports whether the queue was empty and how many entries it held, seats and
                    // parameters together.
                    roomCallback.onFetchQueueResult(true, entries.isEmpty(), ResponseCode.RES_SUCCESS, entries.size());
                }
                if (callback != null) {
                    callback.onSuccess(content);
                }
            }

            @Override
            public void onFailed(int code) {
                if (roomCallback != null) {
                    roomCallback.onFetchQueue(false);
                    // A failure reports the queue as empty, with size 0.
                    roomCallback.onFetchQueueResult(false, true, code, 0);
                }
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (roomCallback != null) {
                    roomCallback.onFetchQueue(false);
                    roomCallback.onFetchQueueResult(false, true, ResponseCode.RES_EXCEPTION, 0);
                }
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    //=============================PK===========================================

    /**
     * 开始 PK：记下对方房间，等 PK token
     */
    public void startPK(long pkRoomId) {
        // Clears any tokens left from an earlier PK, so onPKToken and onPKRelayToken fill in the
        // new ones.
        this.pkRoomId = pkRoomId;
        pkToken = null;
        pkRelayTokens.clear();
    }

    public void stopPK() {
        // relayControl with false clears relayOn and relayChannelName, whatever name is passed.
        relayControl(false, relayChannelName);
        pkRoomId = 0;
        pkToken = null;
        pkRelayTokens.clear();
        audioEffectOn = false;
    }

    /**
     * 跨房连麦：开或关到 PK 频道的媒体流转发
     */
    public void relayControl(boolean enable, @Nullable String channelName) {
        // Enabling with an empty name leaves relayOn false but still stores that name.
        relayOn = enable && !TextUtils.isEmpty(channelName);
        relayChannelName = enable ? channelName : null;
    }

    /**
     * PK 惩罚变声
     */
    public void audioEffect(boolean enable) {
        audioEffectOn = enable;
    }

    public void onPKToken(String token) {
        // Tokens are ignored while no PK runs, that is, while pkRoomId is 0 before startPK or
        // after stopPK.
        if (pkRoomId > 0) {
            pkToken = token;
        }
    }

    public void onPKRelayToken(String roomId, String token) {
        // As with onPKToken, relay tokens are kept only while pkRoomId > 0.
        if (pkRoomId > 0) {
            pkRelayTokens.put(roomId, token);
        }
    }

    /**
     * 结果不关心的请求
     */
    private abstract static class LogCallback<T> implements RequestCallback<T> {
        /**
         * Subclasses supply only onSuccess; failures and exceptions are logged here and go no
         * further.
         */
        @Override
        public void onFailed(int code) {
            Log.e(TAG, "request failed: " + code);
        }

        @Override
        public void onException(Throwable exception) {
            Log.e(TAG, "request error", exception);
        }
    }
}
