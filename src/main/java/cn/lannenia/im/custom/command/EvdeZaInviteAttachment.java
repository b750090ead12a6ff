/*
 * Holds a chat-room notice payload with a requirement id, a message type, a title, content, the
 * user's uid, nickname and avatar, and a schema string, all read from JSON through @SerializedName
 * keys. getDesc always returns "", and getMsgType and getType return fixed values.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * 抢单后台邀单IM通知
 */
public final class EvdeZaInviteAttachment extends ChatRoomBaseAttachment {
    /**
     * The ids are boxed Longs, so a missing key leaves null rather than 0 and callers must check
     * before unboxing.
     */
    @SerializedName("requirement_id")
    private @Nullable2 Long requirementId;
    /**
     * Read from the payload's own msg_type key; this is separate from getMsgType, which returns a
     * constant whatever this field holds.
     */
    @SerializedName("msg_type")
    private @Nullable2 String messageType = "";
    /**
     * The string fields start as "", so a key left out of the JSON keeps "", but an explicit JSON
     * null or a setter call with null still stores null.
     */
    @SerializedName("title")
    private @Nullable2 String title = "";
    @SerializedName("content")
    private @Nullable2 String content = "";
    @SerializedName("uid")
    private @Nullable2 Long uid;
    @SerializedName("nick_name")
    private @Nullable2 String nickname = "";
    @SerializedName("avatar")
    private @Nullable2 String avatar = "";
    @SerializedName("schema")
    private @Nullable2 String schema = "";

    /**
     * Ignores receiver and gives every instance an empty description.
     */
    @Override
    public @NonNull2 CharSequence getDesc(boolean receiver) {
        return "";
    }

    @Override
    public @NonNull2 String getMsgType() {
        return "REQUIREMENT_ROOM_MSG";
    }

    @Override
    public int getType() {
        return 0xa2;
    }

    public final @Nullable2 Long getRequirementId() {
        return requirementId;
    }

    public final void setRequirementId(@Nullable2 Long requirementId) {
        this.requirementId = requirementId;
    }

    public final @Nullable2 String getMessageType() {
        return messageType;
    }

    public final void setMessageType(@Nullable2 String messageType) {
        this.messageType = messageType;
    }

    public final @Nullable2 String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable2 String title) {
        this.title = title;
    }

    public final @Nullable2 String getContent() {
        return content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    public final @Nullable2 Long getUid() {
        return uid;
    }

    public final void setUid(@Nullable2 Long uid) {
        this.uid = uid;
    }

    public final @Nullable2 String getNickname() {
        return nickname;
    }

    public final void setNickname(@Nullable2 String nickname) {
        this.nickname = nickname;
    }

    public final @Nullable2 String getAvatar() {
        return avatar;
    }

    public final void setAvatar(@Nullable2 String avatar) {
        this.avatar = avatar;
    }

    public final @Nullable2 String getSchema() {
        return schema;
    }

    public final void setSchema(@Nullable2 String schema) {
        this.schema = schema;
    }
}
