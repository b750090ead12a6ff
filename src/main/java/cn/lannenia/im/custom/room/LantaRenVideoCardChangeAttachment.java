/*
 * Marks the video card data it inherits as a room message; it adds no fields of its own, only type
 * code 231, its message type string and an empty description.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.bean.room.LantaRenVideoCardBean;
import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class LantaRenVideoCardChangeAttachment extends LantaRenVideoCardBean implements IAttachmentBean {
    public LantaRenVideoCardChangeAttachment() {
        // Every parent field starts null: the parent's defaults.
        super();
    }


    @Override
    public int getType() {
        return 231;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_VIDEO_CARD_CHANGE";
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean z11) {

        // The flag makes no difference here; the result is always the empty text.
        return "";
    }
}
