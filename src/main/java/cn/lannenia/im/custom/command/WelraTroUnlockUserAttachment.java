/*
 * Attachment for "UNLOCK_USER" carrying a user's avatar, uid, name and bubble text. SerializedName
 * maps each field from its JSON key, and getters and setters expose them. The description is
 * always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class WelraTroUnlockUserAttachment implements IAttachmentBean {


    //头像
    @SerializedName("avatar")
    private @m_2
    String avatar;
    //用户信息
    @SerializedName("uid")
    private long uid;

    @SerializedName("name")
    private @m_2
    String name;

    //气泡文字
    @SerializedName("content")
    private @m_2
    String popMsg;


    @Override
    public int getType() {
        return 192;
    }

    @Override
    public @l_2 String getMsgType() {
        return "UNLOCK_USER";
    }

    @Override
    public @l_2 CharSequence getDesc(boolean isShort) {
        return "";
    }

    public final @m_2
    String getAvatar() {
        return avatar;
    }

    public final long getUid() {
        return uid;
    }

    public final @m_2
    String getName() {
        return name;
    }

    /**
     * The JSON key is "content" while the accessors say popMsg, so payloads must use "content".
     */
    public final @m_2
    String getPopMsg() {
        return popMsg;
    }

    public final void setAvatar(@m_2 String avatar) {
        this.avatar = avatar;
    }

    /**
     * uid is a primitive long, so a payload without "uid" leaves 0 rather than null.
     */
    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void setName(@m_2 String name) {
        this.name = name;
    }

    public final void setPopMsg(@m_2 String popMsg) {
        this.popMsg = popMsg;
    }
}
