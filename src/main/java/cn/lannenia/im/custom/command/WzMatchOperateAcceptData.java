/*
 * Holds a message payload with an invite id and the accepting user's uid, avatar and nickname, all
 * read as nullable strings from JSON. It implements no interface and has no type or description
 * methods.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战系统消息-组队邀请被接受（给房主）
 * </pre>
 */
public final class WzMatchOperateAcceptData {
    @SerializedName("invite_id")
    private @Nullable2 String inviteId;
    /**
     * uid is a String here, while the attachment classes hold uid as Long or long, so comparing
     * the two needs a conversion.
     */
    @SerializedName("uid")
    private @Nullable2 String uid;
    @SerializedName("avatar")
    private @Nullable2 String avatar;
    @SerializedName("nickname")
    private @Nullable2 String nickname;

    public final @Nullable2 String getInviteId() {
        return inviteId;
    }

    public final void setInviteId(@Nullable2 String inviteId) {
        this.inviteId = inviteId;
    }

    public final @Nullable2 String getUid() {
        return uid;
    }

    public final void setUid(@Nullable2 String uid) {
        this.uid = uid;
    }

    public final @Nullable2 String getAvatar() {
        return avatar;
    }

    public final void setAvatar(@Nullable2 String avatar) {
        this.avatar = avatar;
    }

    public final @Nullable2 String getNickname() {
        return nickname;
    }

    public final void setNickname(@Nullable2 String nickname) {
        this.nickname = nickname;
    }
}
