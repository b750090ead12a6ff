package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 53, "CHARGE_DIALOG": asks the client to show the recharge dialog.
 */
public class ChargeDialogAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 53;
    }

    @Override
    public String getMsgType() {
        return "CHARGE_DIALOG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
