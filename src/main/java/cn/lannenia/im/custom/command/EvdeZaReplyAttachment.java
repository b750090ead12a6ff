/*
 * Holds a chat-room reply payload with a requirement id, a content string and a schema string
 * under @SerializedName keys. getDesc returns "", and getMsgType and getType return fixed values.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * 互动后台回复IM通知
 */
public final class EvdeZaReplyAttachment extends ChatRoomBaseAttachment {
    /**
     * A boxed Long, so null stands for a missing requirement_id.
     */
    @SerializedName("requirement_id")
    private @Nullable2 Long requirementId;
    /**
     * Unlike the invite attachment's fields, these have no "" default, so a missing key leaves
     * null.
     */
    @SerializedName("content")
    private @Nullable2 String content;
    @SerializedName("schema")
    private @Nullable2 String schema;

    @Override
    public @NonNull2 CharSequence getDesc(boolean receiver) {
        return "";
    }

    @Override
    public @NonNull2 String getMsgType() {
        return "REQUIREMENT_ROOM_REPLY";
    }

    @Override
    public int getType() {
        return 0xa3;
    }

    public final @Nullable2 Long getRequirementId() {
        return requirementId;
    }

    public final void setRequirementId(@Nullable2 Long requirementId) {
        this.requirementId = requirementId;
    }

    public final @Nullable2 String getContent() {
        return content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    public final @Nullable2 String getSchema() {
        return schema;
    }

    public final void setSchema(@Nullable2 String schema) {
        this.schema = schema;
    }
}
