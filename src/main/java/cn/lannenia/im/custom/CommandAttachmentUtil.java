package cn.lannenia.im.custom;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Reads the command payload of a custom message: the CommandAttachment that a message or a recent
 * contact carries, and the bean parsed from it. Every method answers null (or UNDEF for the type)
 * when the message holds no command.
 */
public class CommandAttachmentUtil {

    @Nullable
    public static CommandAttachment getCommandAttachment(@Nullable IMessageWrapper message) {
        if (message == null) {
            return null;
        }
        MsgAttachment attachment = message.getAttachment();
        return attachment instanceof CommandAttachment ? (CommandAttachment) attachment : null;
    }

    @Nullable
    public static IAttachmentBean getCommand(@Nullable IMessageWrapper message) {
        return getCommand(message == null ? null : message.getAttachment());
    }

    @Nullable
    public static IAttachmentBean getCommand(@Nullable MsgAttachment attachment) {
        return attachment instanceof CommandAttachment ? ((CommandAttachment) attachment).getData() : null;
    }

    /**
     * The row type of the message's command bean, or ChatConstant.MESSAGE_TYPE_UNDEF when it has
     * none.
     */
    public static int getCommandType(@Nullable IMessageWrapper message) {
        IAttachmentBean command = getCommand(message);
        return command == null ? ChatConstant.MESSAGE_TYPE_UNDEF : command.getType();
    }

    @Nullable
    public static IAttachmentBean getAttachment(@Nullable RecentContact contact) {
        return getCommand(contact == null ? null : contact.getAttachment());
    }

    /**
     * The command type string of the contact's last message, such as "CHAT_DELETE_FRIEND_COMMAND".
     */
    @Nullable
    public static String getCommandMsgType(@Nullable RecentContact contact) {
        MsgAttachment attachment = contact == null ? null : contact.getAttachment();
        return attachment instanceof CommandAttachment ? ((CommandAttachment) attachment).getType() : null;
    }
}
