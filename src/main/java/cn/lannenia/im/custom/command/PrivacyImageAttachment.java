/*
 * Attachment of type 70 ("P2P_MYSTERY_PHOTO_TIP") whose description depends on who is viewing and
 * on diamond_cost.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 隐私照片
 */
public class PrivacyImageAttachment implements IAttachmentBean {


    public int diamond_cost = 0;


    @Override
    public String getMsgType() {
        return "P2P_MYSTERY_PHOTO_TIP";
    }

    @Override
    public CharSequence getDesc(boolean z) {
        // Your own message uses unlock_photo_self whatever the cost. Otherwise a cost of 0 picks
        // unlock_photo_free, and any other value, e.g. 30, is formatted into unlock_photo_cost.
        if (z) {
            return CommonUtils2.getFormattedString(R.string.unlock_photo_self);
        } else if (diamond_cost == 0) {
            return CommonUtils2.getFormattedString(R.string.unlock_photo_free);
        }
        return CommonUtils2.getFormattedString(R.string.unlock_photo_cost, diamond_cost);
    }

    @Override
    public int getType() {
        return 70;
    }
}
