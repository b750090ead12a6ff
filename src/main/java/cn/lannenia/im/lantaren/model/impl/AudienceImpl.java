/*
 * Handles the audience's side of the room. initRoom stores the room info, the user and the seat
 * callback. enterRoom and the later member and room updates drive the text-mute state through that
 * callback, and initSeats compares a received seat list with the local seat. This side never
 * writes seat entries to the room queue.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.NERtcLantaRen;
import cn.lannenia.im.lantaren.model.LantaRenInfo;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;

import toast.ToastUtils;

/**
 * 观众 功能逻辑实现 处理观众操作逻辑
 */
class AudienceImpl {
    private static final String TAG = "AudienceImpl";
    private final NERtcLantaRenInner mLantaRen;
    private final ChatRoomService chatRoomService;
    private final MsgService msgService;
    private LantaRenInfo lantaRenInfo;
    private LantaRenUser user;
    private ISeatOperation mSeatOperationCallback;


    public AudienceImpl(NERtcLantaRenImpl lantaRen) {
        mLantaRen = lantaRen;
        chatRoomService = NIMClient.getService(ChatRoomService.class);
        msgService = NIMClient.getService(MsgService.class);
    }

    public void initRoom(LantaRenInfo roomInfo, LantaRenUser roomUser, ISeatOperation callBack) {
        lantaRenInfo = roomInfo;
        user = roomUser;
        mSeatOperationCallback = callBack;
    }

    public void enterRoom(EnterChatRoomResultData data) {
        clearSeats();
        ChatRoomMember roomMember = data.getMember();
        ChatRoomInfo roomInfo = data.getRoomInfo();
        // A room-wide mute, a temporary mute or a permanent mute each turns text off on entry.
        // Nothing here turns text back on at entry.
        if (roomInfo.isMute() || roomMember.isTempMuted() || roomMember.isMuted()) {
            muteText(true);
        }
    }

    public void leaveRoom() {
    }

    public void clearSeats() {

    }

    /**
     * 收到麦位列表 用于处理断网重连后的麦位状态
     */
    public void initSeats(@NonNull List<LantaRenSeat> seats, boolean isReconnected) {
        boolean hasSeat = false;
        LantaRenSeat seat = null;
        for (LantaRenSeat lantaRenSeat : seats) {
            // user must already be set by initRoom. If the accid appears in several seats, the
            // last match wins.
            if (TextUtils.equals(lantaRenSeat.getAccount(), user.accid)) {
                seat = lantaRenSeat;
                hasSeat = true;
            }
        }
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
            // The reconnect path returns early, so a seat found after a reconnect is not adopted
            // or joined here.
            return;
        }
        if (hasSeat) {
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
    }

    public void muteText(boolean mute) {
        if (mSeatOperationCallback != null) {
            mSeatOperationCallback.onTextMuted(mute);
        }
    }

    public void updateMemberInfo(@NonNull ChatRoomMember member) {
        // Text is turned back on only when both member flags are clear. The room-wide mute is not
        // checked here.
        if (!member.isTempMuted() && !member.isMuted()) {
            muteText(false);
        }
    }

    public void updateRoomInfo(ChatRoomInfo roomInfo) {
        // A room update can only mute; clearing the room mute does not call muteText(false).
        if (roomInfo.isMute()) {
            muteText(true);
        }
    }
}
