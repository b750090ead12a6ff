/*
 * Holds a contract sender update message: a plain description, an id, avatar strings and highlight
 * entries, with getType fixed at 0 and msg type SENDER_UPDATE_CONTRACT.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class ContractSenderUpdateAttachment implements IAttachmentBean {
    private String desc;
    public long id;
    public List<String> avatars;
    private List<HighLightBean> highLights;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDesc(boolean isStart) {
        return desc;
    }

    /**
     * Returns the same desc as getDesc, but styled by the shared span helper using highLights and
     * the white colour resource.
     */
    public CharSequence getDescWithHighLight(Context context) {
        return CommonUtils2.applyHighlightSpans(context, desc, highLights, R.color.white, null);
    }

    @Override
    public String getMsgType() {
        return "SENDER_UPDATE_CONTRACT";
    }
}
