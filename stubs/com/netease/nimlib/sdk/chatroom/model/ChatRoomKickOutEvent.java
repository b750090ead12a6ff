// Stand-in for the NIM chat SDK's kicked-out-of-room event (com.netease.nimlib.sdk.chatroom.model).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomKickOutEvent implements Serializable {

    private final String roomId;
    private final int reason;

    public ChatRoomKickOutEvent(String roomId, int reason) {
        this.roomId = roomId;
        this.reason = reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getReason() {
        return reason;
    }
}
