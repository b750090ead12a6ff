// Stand-in for the NIM chat SDK's chat-room message switches (com.netease.nimlib.sdk.chatroom.model).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class CustomChatRoomMessageConfig implements Serializable {

    /** A message that skips history is delivered but not kept in the room's history. */
    public boolean skipHistory = false;
}
