/*
 * Handles the anchor's side of a voice room. initRoom stores the room info, the current user and
 * the seat callback, and builds a RoomQuery from them. initSeats compares a received seat list
 * with the local seat state and can rewrite every seat entry. editSeatName and initQueueKeys write
 * entries to the room queue through the inner room object's sendQueueUpdate. initRoom must run
 * before initSeats or editSeatName, because both read the fields it sets.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.blind.BlindProgressBean;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.NERtcLantaRen;
import cn.lannenia.im.lantaren.model.PKNERtcLantaRen;
import cn.lannenia.im.lantaren.model.LantaRenHelper;
import cn.lannenia.im.lantaren.model.LantaRenInfo;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.util.JsonParams;

import callback.WrappedCallback;

import java.util.List;

import app.json.JsonUtils;

import toast.ToastUtils;

/**
 * 主播 功能逻辑实现 处理主播操作逻辑
 */
class AnchorImpl {
    private final MsgService msgService;
    private final NERtcLantaRenInner mLantaRen;
    private final PKNERtcLantaRen mPkLantaRen;
    private LantaRenInfo lantaRenInfo;
    private LantaRenUser mLantaRenUser;
    private ISeatOperation mSeatOperationCallback;
    /**
     * Stays null until initRoom runs, and kickMember does nothing while it is null, so an early
     * kick is dropped without calling its callback.
     */
    private RoomQuery mRoomQuery;

    public AnchorImpl(NERtcLantaRenInner lantaRen) {
        // Delegates with no PK room object.
        this(lantaRen, null);
    }

    public AnchorImpl(NERtcLantaRenInner lantaRen, PKNERtcLantaRen pkNERtcLantaRen) {
        mLantaRen = lantaRen;
        mPkLantaRen = pkNERtcLantaRen;
        msgService = NIMClient.getService(MsgService.class);
    }

    /**
     * A null notification is not sent. The callback, if given, gets onException(null) so the
     * caller still learns the request failed.
     */
    private void sendNotification(CustomNotification customNotification, RequestCallback<Void> callback) {
        if (customNotification == null) {
            if (callback != null) {
                callback.onException(null);
            }
            return;
        }
        // Passing false means the notification is not limited to receivers who are online when it
        // is sent.
        customNotification.setSendToOnlineUserOnly(false);
        msgService.sendCustomNotification(customNotification)
                .setCallback(callback);
    }

    public void initRoom(LantaRenInfo info, LantaRenUser user, ISeatOperation seatOperation) {
        lantaRenInfo = info;
        mLantaRenUser = user;
        mSeatOperationCallback = seatOperation;
        // Each call builds a new RoomQuery, replacing the one from any earlier call.
        mRoomQuery = new RoomQuery(info, NIMClient.getService(ChatRoomService.class));
    }

    public void enterRoom() {
    }

    public void clearSeats() {

    }

    /**
     * 收到麦位列表 用于处理断网重连后的麦位状态
     */
    public void initSeats(@NonNull List<LantaRenSeat> seats, boolean isReconnected) {
        // hasIndex stays true only when every seat has an empty account, that is when nobody is
        // seated; an empty list also leaves it true. In that case all seat entries are written out
        // below.
        boolean hasSeat = false, hasIndex = true;
        LantaRenSeat seat = null;
        for (LantaRenSeat lantaRenSeat : seats) {
            String account = lantaRenSeat.getAccount();
            if (!TextUtils.isEmpty(account)) {
                hasIndex = false;
            }
            // If the accid shows up in several seats, the last match wins. mLantaRenUser must
            // already be set by initRoom.
            if (TextUtils.equals(account, mLantaRenUser.accid)) {
                hasSeat = true;
                seat = lantaRenSeat;
            }
        }
        // After a reconnect the seat list only settles the local state. If the user is missing
        // from the list but a local seat is still recorded, that seat is emptied, reported through
        // seatChange and a "fell off" toast is shown.
        if (isReconnected) {
            if (hasSeat) {
                ToastUtils.showAppResToast(R.string.network_restored);
            } else {
                if (mLantaRen != null && mLantaRen.getMySeat() != null) {
                    if (mLantaRen instanceof NERtcLantaRenImpl) {
                        LantaRenSeat mySeat = mLantaRen.getMySeat();
                        mySeat.setUser(null);
                        ((NERtcLantaRenImpl) mLantaRen).seatChange(mySeat, false);
                    }
                    ToastUtils.showAppResToast(R.string.fall_with_network_bad);
                } else {
                    ToastUtils.showAppResToast(R.string.network_restored);
                }
            }
        } else if (hasSeat) {
            if (mLantaRen != null && mLantaRen.getMySeat() == null) {
                mLantaRen.setMySeat(seat);
                mLantaRen.joinChannel(!seat.isMuteLocal());
                if (mSeatOperationCallback != null) {
                    //切换本地音频状态
                    mSeatOperationCallback.onEnterSeat(seat);
                    mSeatOperationCallback.onMuteLocalAudio(seat.isMuteLocal());
                }
            }
        }
        if (hasIndex) {
            // Nine seats is the fallback when no room info is set. With room info the count comes
            // from the seat type, or from the list size when boss_seat is 1.
            int seatCount = 9;
            if (lantaRenInfo != null) {
                seatCount = LantaRenHelper.Companion.getLantaRenSeatType(lantaRenInfo);
                if (lantaRenInfo.boss_seat == 1) {
                    seatCount = seats.size();
                }
            }
            // Example: with seatCount 9 and 5 listed seats, indices 0 to 4 are rewritten from the
            // list and 5 to 8 are written as new seats with status 0. Listed seats past seatCount
            // are not rewritten.
            for (int i = 0; i < seatCount; i++) {
                LantaRenSeat lantaRenSeat = i < seats.size() ? seats.get(i) : null;
                if (lantaRenSeat != null) {
                    editSeatName(lantaRenSeat);
                } else {
                    LantaRenSeat vLantaRenSeat = new LantaRenSeat(i);
                    vLantaRenSeat.setStatus(0);
                    editSeatName(vLantaRenSeat);
                }
            }
        }
    }

    /**
     * 踢人
     *
     * @param account  目标用户accid
     * @param extra    扩展属性
     */
    public void kickMember(@NonNull String account, @Nullable String extra, @NonNull RequestCallback<Void> callback) {
        if (mRoomQuery != null) {
            mRoomQuery.kickMember(account, extra, callback);
        }
    }

    /**
     * 观众受邀上麦
     */
    public void inviteSeat(LantaRenUser user, String seatIndex, RequestCallback<Void> callback) {
        // If SeatCommands returns null, sendNotification reports it through onException instead of
        // sending.
        CustomNotification notification = SeatCommands.inviteSeat(user, seatIndex);
        sendNotification(notification, callback);
    }

    /**
     * 编辑座位 保存名字
     */
    public void editSeatName(LantaRenSeat oldSeat) {
        //保证更新时间递增
        long update_time = oldSeat.update_time;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a stored time of 5000 against a clock of 4000 gives 5100, so the new write is
        // never older than the stored one even when it comes from a slower clock. A stored time of
        // 3000 gives 4000.
        if (update_time > currentTimeMillis) {
            oldSeat.update_time = update_time + 100;
        } else {
            oldSeat.update_time = currentTimeMillis;
        }
        // Reads lantaRenInfo.rtcInfo, so initRoom must have set a room info first.
        oldSeat.live_record_id = lantaRenInfo.rtcInfo.live_record_id;
        // The seat is stored under its own key as JSON. The wrapped callback has no inner
        // callback, so success and failure reach no caller.
        mLantaRen.sendQueueUpdate(oldSeat.getKey(), oldSeat.toJsonString(), new WrappedCallback<Void>(null) {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
            }
        });
    }

    /**
     * 初始化队列
     */
    public void initQueueKeys() {
        // Resets three feature entries to a starting state: blind progress with 0 and the current
        // time, and both games with status 0. No callbacks are passed, so failed writes go
        // unreported.
        mLantaRen.sendQueueUpdate("blind_progress", JsonUtils.toJson(new BlindProgressBean(0, System.currentTimeMillis())), null);
        JsonParams discoParams = new JsonParams();
        discoParams.put("status", 0);
        mLantaRen.sendQueueUpdate("DiscosDancing", discoParams.params.toString(), null);
        JsonParams battleParams = new JsonParams();
        battleParams.put("status", 0);
        mLantaRen.sendQueueUpdate("BattleGame", battleParams.params.toString(), null);
    }
}
