/*
 * Builds a message's display text. An emoticon command attachment with a non-empty URL yields the
 * prefix followed by that URL; any other message yields its own content, and a null message yields
 * null.
 */
package cn.lannenia.im.utils;

import android.text.TextUtils;

import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 表情消息文本辅助工具类
 *
 */
public final class EmoticonMessageUtil {
    /**
     * Example: a URL of "a.gif" becomes "chat_emoticon_a.gif".
     */
    public static final String EMOTICON_PREFIX = "chat_emoticon_";

    private EmoticonMessageUtil() {
    }

    /**
     * 获取表情消息文本内容
     * 如果当前消息是表情消息，则返回特定标识字符串表示
     *
     * @param message {@link IMMessage}?
     * @return {@link IMMessage#getContent()}
     */
    public static String getMessageText(IMMessage message) {
        if (message == null) return null;
        final MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CommandAttachment) {
            CommandAttachment commandAttachment = (CommandAttachment) attachment;
            IAttachmentBean attachmentBean = commandAttachment.getData();
            if (attachmentBean instanceof EmoticonAttachment) {
                EmoticonAttachment emoticonAttachment = (EmoticonAttachment) attachmentBean;
                // An empty or null URL falls through to the message's plain content.
                if (!TextUtils.isEmpty(emoticonAttachment.getUrl())) {
                    return EMOTICON_PREFIX + emoticonAttachment.getUrl();
                }
            }
        }
        return message.getContent();
    }
}
