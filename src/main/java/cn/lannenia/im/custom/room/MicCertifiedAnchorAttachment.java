package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

/**
 * 认证主播上麦卡片
 */
public final class MicCertifiedAnchorAttachment extends LantaRenMicCertifiedAnchorsResp implements IAttachmentBean {
    /**
     * 消息类型
     */
    @Override
    public int getType() {
        // All fields and accessors come from LantaRenMicCertifiedAnchorsResp. This class adds
        // only the type, the message type and an empty description.
        return 213;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "MIC_CERTIFIED_ANCHORS_LOCAL";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
