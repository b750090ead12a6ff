/*
 * Wraps one CPGuideBean, given at construction, in a "CP_SPEED_DATING_MSG" attachment. Its
 * description is a localized resource string and takes nothing from the bean.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 速配消息
 */
public class CPTelriNexAttachment implements IAttachmentBean {

    public CPGuideBean cpGuideBean;

    public CPTelriNexAttachment(CPGuideBean cpGuideBean) {
        this.cpGuideBean = cpGuideBean;
    }

    @Override
    public int getType() {
        return 94;
    }

    @Override
    public String getMsgType() {
        return "CP_SPEED_DATING_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        // Returns the same string resource for every instance and for both values of isShort.
        return CommonUtils2.getFormattedString(R.string.txt_cp_speed_dating);
    }
}
