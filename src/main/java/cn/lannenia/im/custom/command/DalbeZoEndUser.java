/*
 * Describes a user read from JSON: uid, avatar and a nickname found under either nick_name or
 * nickname. toTargetUser turns it into an IMUserInfo.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.IMUserInfo;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class DalbeZoEndUser {

    @SerializedName("avatar")
    @m_2
    private String avatar;

    /**
     * Gson accepts either nick_name or nickname for this field; if both keys appear, the value
     * read last is kept.
     */
    @SerializedName(alternate = {"nickname"}, value = "nick_name")
    @m_2
    private String nickName;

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

    @l_2
    public final IMUserInfo toTargetUser() {
        // Builds a fresh IMUserInfo on each call and turns a null nickname or avatar into an empty
        // string, so neither field of the result is null; e.g. a null avatar gives info.avatar "".
        IMUserInfo info = new IMUserInfo();
        info.uid = uid;
        String str = "";
        info.nick_name = nickName != null ? nickName : str;
        if (avatar != null) {
            str = avatar;
        }
        info.avatar = str;
        return info;
    }
}
