/*
 * Attachment for "RECEIVER_UPDATE_CONTRACT" whose plain description is the raw message text. Its
 * highlighted form is built on request from that text and its highlight list.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class ContractReceiverUpdateAttachment implements IAttachmentBean  {
    public long id;
    public String gift_icon;
    public List<String> avatars;

    // message text and its highlighted parts, read from JSON keys "m" and "h"
    private String m;
    private List<HighLightBean> h;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "RECEIVER_UPDATE_CONTRACT";
    }

    @Override
    public String getDesc(boolean isShort) {
        return m;
    }

    /**
     * Passes the text, its highlight entries, the white color resource and a null final argument
     * to the shared span helper. Nothing is cached, so the spans are built again on each call.
     */
    public CharSequence getDescWithHighLight(Context context) {
        return CommonUtils2.applyHighlightSpans(context, m, h, R.color.white, null);
    }
}
