/*
 * Holds one user as a nested payload object: the uid, avatar, nickname and role, all nullable
 * strings read from the matching JSON keys.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战从用户
 * </pre>
 */
public final class WzMatchOperateFromUser {
    @SerializedName("uid")
    private @Nullable2 String uid;

    @SerializedName("avatar")
    private @Nullable2 String avatar;

    @SerializedName("nickname")
    private @Nullable2 String nickname;

    /**
     * role is free text, and this class puts no limit on which values it may hold.
     */
    @SerializedName("role")
    private @Nullable2 String role;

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

    public final @Nullable2 String getRole() {
        return role;
    }

    public final void setRole(@Nullable2 String role) {
        this.role = role;
    }
}
