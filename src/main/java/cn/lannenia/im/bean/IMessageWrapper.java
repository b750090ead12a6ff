/*
 * Declares what any message-list entry must expose: ids, sender profile, timing, attachment,
 * unread and read state, the wrapped object and a NIM user, plus constants that tell row kinds
 * apart. Default methods derive abilities only from other members. Copying is allowed for text,
 * and content actions for text, image, audio or emoticon messages. Revoking is allowed only for a
 * qualifying recent outgoing P2P NIM message.
 */
package cn.lannenia.im.bean;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannenia.work.bean.MakeFriendsTagBean;

import java.util.List;
import java.util.Map;

public interface IMessageWrapper {
    int TYPE_ENTRANCE = 2;
    int TYPE_RECOMMENDS = 3;
    int TYPE_IM = 1;
    int TYPE_GROUP_UNION = 4;
    int TYPE_GROUP_FAMILY = 5;
    /**
     * AI分身消息
     */
    int TYPE_AI_CLONE = 6;

    String getMessageId();

    String getContactId();

    String getSessionId();

    int getItemType();

    int getDirect();

    int getMessageType();

    CharSequence getMessage();

    boolean showUnreadNum();

    Object getAvatar();

    Object getNickName();

    String getAvatarDress();

    int getSex();

    int getAge();

    String getAddress();

    long getUid();

    long getMessageTime();

    int getUnreadNum();

    @Nullable
    Boolean showTime();

    Boolean isMessageList();

    MsgAttachment getAttachment();

    String getAttachmentPath();

    @Nullable
    Map<String, Object> getExtension();

    boolean isVip();

    /**
     * Defaults to null, not an empty list, so callers must check before iterating.
     */
    default List<MakeFriendsTagBean> getGroupUserType() {
        return null;
    }

    boolean isOnline();

    Object getPackageObj();

    String getUnreadType();

    NimUserInfo getUser();

    void updateMessage();

    Boolean isRemoteRead();

    void setUser(@Nullable NimUserInfo user);

    default String getUserRole() {
        return "";
    }

    default boolean supportsContentCopy() {
        return isTextContent();
    }

    default boolean supportsContentActions() {
        int messageType = getMessageType();
        return isTextContent()
                || isImageContent()
                || messageType == ChatConstant.MESSAGE_TYPE_AUDIO
                || isEmoticonContent();
    }

    default boolean isTextContent() {
        return getMessageType() == ChatConstant.MESSAGE_TYPE_TEXT;
    }

    default boolean isImageContent() {
        return getMessageType() == ChatConstant.MESSAGE_TYPE_IMAGE;
    }

    default boolean isEmoticonContent() {
        // Decided by the attachment command that CommandAttachmentUtil extracts from this wrapper,
        // not by the message type.
        return CommandAttachmentUtil.getCommand(this) instanceof EmoticonAttachment;
    }

    default boolean isOutgoing() {
        // MessageWrapperAdapter reports Out when its direct field is unset, so such wrappers count
        // as outgoing.
        return getDirect() == MsgDirectionEnum.Out.getValue();
    }

    default boolean isSentBy(long userId) {
        // A userId of zero or below never matches, so an unknown current user is never matched
        // against the 0 that getUid returns by default.
        return userId > 0 && getUid() == userId;
    }

    /**
     * Revoking also needs a wrapped IMMessage in a P2P session with status success or read, a
     * positive time, and an age under 120000 ms. A message sent at 1000000 is revocable up to
     * 1119999 and refused from 1120000, and it is also refused whenever currentTime is earlier
     * than the send time.
     */
    default boolean canRevokeContent(long currentTime) {
        if (!supportsContentActions() || !isOutgoing()) {
            return false;
        }
        Object packageObj = getPackageObj();
        if (!(packageObj instanceof IMMessage)) {
            return false;
        }
        IMMessage message = (IMMessage) packageObj;
        MsgStatusEnum status = message.getStatus();
        long messageTime = message.getTime();
        if (message.getSessionType() != SessionTypeEnum.P2P
                || (status != MsgStatusEnum.success && status != MsgStatusEnum.read)
                || messageTime <= 0
                || currentTime < messageTime
                || currentTime - messageTime >= 120000L) {
            return false;
        }
        return true;
    }

    long getLantaRenId();
}
