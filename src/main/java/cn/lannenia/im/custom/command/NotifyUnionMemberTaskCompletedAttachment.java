/*
 * Attachment of type 186 ("NOTIFY_UNION_MEMBER_TASK_COMPLETED") with no fields; its description is
 * always empty, so only its type identifies it.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import f41.m_2;

public final class NotifyUnionMemberTaskCompletedAttachment implements IAttachmentBean {

    @m_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @m_2
    @Override
    public String getMsgType() {
        return "NOTIFY_UNION_MEMBER_TASK_COMPLETED";
    }

    @Override
    public int getType() {
        return 186;
    }

}
