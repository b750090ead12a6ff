package cn.lannenia.im.custom.danmu;

import cn.lannenia.im.custom.IAttachmentBean;

import f41.l_2;

/**
 * 弹幕消息
 */
public class DanMuMessageAttachment extends LantaRenDanMu implements IAttachmentBean {

    @Override
    @l_2
    public CharSequence getDesc(boolean flag) {
        return "";
    }

    @Override
    @l_2
    public String getMsgType() {
        return "VOICE_ROOM_DANMU_FLOAT";
    }

    /**
     * Only adds message identity to LantaRenDanMu: type 122 with "VOICE_ROOM_DANMU_FLOAT". The
     * description is always empty.
     */
    @Override
    public int getType() {
        return 122;
    }
}
