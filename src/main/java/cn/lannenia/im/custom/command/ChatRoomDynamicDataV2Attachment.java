/*
 * Has the same payload, description, parcel handling and type code as its parent, but reports the
 * message type "VOICE_ROOM_DYNAMIC_DATA_V2".
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import cn.lannenia.im.bean.keep.LantaRenDynamicData;

@Keep
public class ChatRoomDynamicDataV2Attachment extends ChatRoomDynamicDataAttachment {
    public ChatRoomDynamicDataV2Attachment(LantaRenDynamicData dynamicData) {
        super(dynamicData);
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DYNAMIC_DATA_V2";
    }


}
