/*
 * Attachment with no payload: it only reports the message type "CONTRACT_APPLY_RED_DOT", the type
 * code 165 and an empty description.
 */
package cn.lannenia.im.custom.user;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import annotations.NonNull2;

public final class RefreshContractRedDotAttachment extends ChatRoomBaseAttachment {
    @NonNull2
    @Override
    public String getMsgType() {
        return "CONTRACT_APPLY_RED_DOT";
    }


    @Override
    public int getType() {
        return 165;
    }

    @NonNull2
    @Override
    public String getDesc(boolean isPreview) {
        return "";
    }

}
