/*
 * Holds a user's uid, avatar and nickname as read by Gson, with the nickname accepted under
 * nick_name or nickname. Unlike DalbeZoEndUser it has no conversion method, only getters and
 * setters.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class DalbeZoSenderUser {

    @SerializedName("avatar")
    @m_2
    private String avatar;

    @SerializedName(alternate = {"nickname"}, value = "nick_name")
    @m_2
    private String nickName;

    /**
     * uid stays 0 when its key is missing from the JSON.
     */
    @SerializedName("uid")
    private long uid;

    @m_2
    public final String getAvatar() {
        return avatar;
    }

    @m_2
    public final String getNickName() {
        return nickName;
    }

    public final long getUid() {
        return uid;
    }

    public final void setAvatar(@m_2 String str) {
        this.avatar = str;
    }

    public final void setNickName(@m_2 String str) {
        this.nickName = str;
    }

    public final void setUid(long j) {
        this.uid = j;
    }
}
