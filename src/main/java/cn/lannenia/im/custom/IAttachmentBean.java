package cn.lannenia.im.custom;

import java.util.Collections;
import java.util.List;

/**
 * The payload of a CommandAttachment: one bean class for each command type, parsed from the
 * message's JSON and packed back into it.
 */
public interface IAttachmentBean {

    /**
     * The text that stands for the message in the recent list and in notifications.
     */
    CharSequence getDesc(boolean isShort);

    /**
     * The row type that the message lists show the message with; 0 for none of its own.
     */
    int getType();

    /**
     * The command type string that the message carries, such as "CHAT_TIP".
     */
    String getMsgType();

    /**
     * The text that the anti-spam check reads for the message; empty when the bean carries none.
     */
    default CharSequence getAntiSpamText() {
        return "";
    }

    /**
     * The image addresses that the anti-spam check reads for the message; empty when none.
     */
    default List<String> getContentUrl() {
        return Collections.emptyList();
    }
}
