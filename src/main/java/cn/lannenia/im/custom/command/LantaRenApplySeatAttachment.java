/*
 * Chat attachment carrying a single count, tagged with message type VOICE_ROOM_AWAIT_MIKE_UPDATE
 * and numeric type 52; its description is a fixed string, the class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class LantaRenApplySeatAttachment implements IAttachmentBean {
    public int count;

    @Override
    public String getDesc(boolean flag) {
        return "LantaRenApplySeatAttachment";
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_AWAIT_MIKE_UPDATE";
    }

    @Override
    public int getType() {
        return 52;
    }

    public LantaRenApplySeatAttachment(int count) {
        this.count = count;
    }
}
