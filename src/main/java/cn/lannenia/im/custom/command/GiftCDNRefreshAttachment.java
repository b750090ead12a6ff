package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "GIFT_CDN_REFRESH": tells the client to fetch the gift resources again. No row of its own.
 */
public class GiftCDNRefreshAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "GIFT_CDN_REFRESH";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
