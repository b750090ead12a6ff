package cn.lannenia.im.custom.group.guardian;

import cn.lannenia.im.custom.IAttachmentBean;
import com.lannenia.work.bean.UnionCallNotice;

/**
 * "PET_SUMMON": the guardian pet summons its owner's friends into a voice room; the receipt dialog opens on it.
 */
public class DravoTraNotificationAttachment extends UnionCallNotice implements IAttachmentBean {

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
