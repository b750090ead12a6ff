/*
 * Attachment with no fields, identified only by type 205 and message type
 * VOICE_ROOM_FORCE_REFRESH_PODCAST, and returning an empty description.
 */
package cn.lannenia.im.custom.command;

import annotations.NonNull2;

public final class LantaRenForceRefreshPodcastAttachment extends ChatRoomBaseAttachment {
    @Override
    public int getType() {
        return 205;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_FORCE_REFRESH_PODCAST";
    }


    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
