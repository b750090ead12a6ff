/*
 * Adapts an EnterChatRoomResultData to RoomInfoProvider, reading the held result anew on each
 * call.
 */
package app.room.info;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

public class NimRoomInfo implements RoomInfoProvider{
    public EnterChatRoomResultData result;

    public NimRoomInfo(EnterChatRoomResultData result) {
        this.result = result;
    }

    @Override
    public int getOnlineUserCount2() {
        // Any exception, such as one from a null result or null room info, gives 0.
        try {
            return result.getRoomInfo().getOnlineUserCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isValid2() {
        // A failed read counts the room as valid.
        try {
            return result.getRoomInfo().isValid();
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public String getName2() {
        try {
            return result.getRoomInfo().getName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getRoomId() {
        // Not guarded: a null result throws NullPointerException to the caller.
        return result.getRoomId();
    }
}
