package cn.lannenia.im.custom.group.guardian;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "PET_SUMMON": the guardian pet summons its owner's friends into a voice room; the receipt dialog opens on it.
 */
public class DravoTraNotificationAttachment implements IAttachmentBean {

    /**
     * The voice room that the summons leads into.
     */
    public Long voice_room_id;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "PET_SUMMON";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
