/*
 * Chat room attachment holding one nullable content string, with type 168, message type
 * VOICE_ROOM_ENTER_AUDIO_TIP_MSG and an empty description.
 */
package cn.lannenia.im.custom.command;

import annotations.NonNull2;
import annotations.Nullable2;

public final class LantaRenEnterAudioTipAttachment extends ChatRoomBaseAttachment {
    /**
     * It has no SerializedName, so Gson maps it under the field name content itself.
     */
    @Nullable2
    private String content;

    @Override
    public int getType() {
        return 168;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_ENTER_AUDIO_TIP_MSG";
    }


    @Nullable2
    public final String getContent() {
        return content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
