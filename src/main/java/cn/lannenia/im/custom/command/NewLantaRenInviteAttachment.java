package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.utils.ActivityFamilyHomeBinding;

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
        // The preview is a fixed resource string, independent of name, cover or room id.
        return ActivityFamilyHomeBinding.getString(R.string.txt_new_invite_room, null);
    }

    @Override
    public int getType() {
        return 99;
    }
}
