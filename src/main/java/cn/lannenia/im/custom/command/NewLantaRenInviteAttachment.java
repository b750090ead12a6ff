/*
 * Chat room attachment of type 99 ("NEW_VOICE_ROOM_INVITE") with a name, a cover and a voice room
 * id as public fields.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import app.util.AppContextHolder;

public class NewLantaRenInviteAttachment extends ChatRoomBaseAttachment {

    public String name;
    public String cover;

    public long voice_room_id;

    @Override
    public String getMsgType() {
        return "NEW_VOICE_ROOM_INVITE";
    }

    @Override
    public String getDesc(boolean z) {
        // Gives the fixed resource string txt_new_invite_room for either value of the flag.
        return AppContextHolder.getContext().getString(R.string.txt_new_invite_room);
    }

    @Override
    public int getType() {
        return 99;
    }
}
