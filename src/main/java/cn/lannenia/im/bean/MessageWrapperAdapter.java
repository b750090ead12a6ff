/*
 * Gives each IMessageWrapper method a neutral result, mostly "", 0, false, null or a no-op, so a
 * concrete wrapper overrides only what it can back. Some defaults differ: showUnreadNum and
 * isRemoteRead are true, and getExtension returns a new empty map. Direction comes from a settable
 * public field. The class also adds isGuild and setDirect, which the interface lacks.
 */
package cn.lannenia.im.bean;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageWrapperAdapter implements IMessageWrapper {
    /**
     * A negative value means unset, and getDirect then reports NIM's Out value, so -1 or any other
     * negative passed to setDirect behaves as unset.
     */
    public int direct = -1;

    @Override
    public String getContactId() {
        return "";
    }

    @Override
    public String getMessageId() {
        return "";
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getMessageType() {
        return 0;
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public boolean showUnreadNum() {
        return true;
    }

    @Override
    public Object getAvatar() {
        return "";
    }

    @Override
    public Object getNickName() {
        return "";
    }

    @Override
    public String getAvatarDress() {
        return "";
    }

    @Override
    public int getSex() {
        return 0;
    }

    @Override
    public int getAge() {
        return 0;
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Override
    public long getMessageTime() {
        return 0;
    }

    @Override
    public Boolean showTime() {
        // Returns false, while a subclass may return null, which the interface allows.
        return false;
    }

    @Override
    public Boolean isMessageList() {
        return false;
    }

    @Override
    public int getUnreadNum() {
        return 0;
    }

    @Override
    public Object getPackageObj() {
        return null;
    }

    @Override
    public String getUnreadType() {
        return "";
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public NimUserInfo getUser() {
        return null;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public String getAttachmentPath() {
        return "";
    }

    @Override
    public int getDirect() {
        return direct >= 0 ? direct : MsgDirectionEnum.Out.getValue();
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    @Override
    public void updateMessage() {

    }

    @Override
    public Boolean isRemoteRead() {
        // Wrappers with no read state of their own count as read by default.
        return true;
    }

    @Override
    public void setUser(@Nullable NimUserInfo user) {

    }

    @Nullable
    @Override
    public Map<String, Object> getExtension() {
        // A new map is made on each call, so changes to the returned map are not kept.
        return new HashMap<>();
    }

    @Override
    public long getLantaRenId() {
        return 0;
    }

    public boolean isGuild() {
        return false;
    }
}
