/*
 * Attachment of type 219 ("PET_ASSISTANT_UPDATE") with no fields at all; its description is always
 * empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import f41.l_2;

public final class PetAssistantUpdateAttachment implements IAttachmentBean {

    @l_2
    @Override
    public String getMsgType() {
        return "PET_ASSISTANT_UPDATE";
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @Override
    public int getType() {
        return 219;
    }


}
