/*
 * Base for chat-room attachments that adds an optional list of user ids limiting who should see
 * the message.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public abstract class ChatRoomBaseAttachment implements IAttachmentBean {

    public List<Long> visible_uids;

    /**
     * A null or empty list lets everyone see the message; otherwise only listed uids can. For
     * example, [5, 9] gives true for 9 and false for 7. The uid is boxed to Long for contains.
     */
    public boolean isVisibleTo(long uid) {
        return visible_uids == null || visible_uids.isEmpty() || visible_uids.contains(uid);
    }
}
