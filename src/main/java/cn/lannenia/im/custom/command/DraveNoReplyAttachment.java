/*
 * Chat room attachment holding a nullable Long and three nullable strings, which Gson fills from
 * the keys tree_hole_id, text_content, greet and schema. It reports type code 173 and message type
 * TREE_HOLE_REPLY. Its getDesc returns an empty string, so it adds no summary text. No field has
 * an initializer, so a key that is missing from the JSON leaves that field null.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

public final class DraveNoReplyAttachment extends ChatRoomBaseAttachment {
    /**
     * The id is a boxed Long rather than a long, so an absent key can be told apart from a zero
     * id.
     */
    @SerializedName("tree_hole_id")
    @Nullable2
    private Long tree_hole_id;
    @SerializedName("text_content")
    @Nullable2
    private String text_content;
    @SerializedName("greet")
    @Nullable2
    private String greet;
    @SerializedName("schema")
    @Nullable2
    private String schema;

    @Override
    public int getType() {
        return 173;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "TREE_HOLE_REPLY";
    }


    @Nullable2
    public final Long getTree_hole_id() {
        return tree_hole_id;
    }

    public final void setTree_hole_id(@Nullable2 Long tree_hole_id) {
        this.tree_hole_id = tree_hole_id;
    }

    @Nullable2
    public final String getText_content() {
        return text_content;
    }

    public final void setText_content(@Nullable2 String text_content) {
        this.text_content = text_content;
    }

    @Nullable2
    public final String getGreet() {
        return greet;
    }

    public final void setGreet(@Nullable2 String greet) {
        this.greet = greet;
    }

    @Nullable2
    public final String getSchema() {
        return schema;
    }

    public final void setSchema(@Nullable2 String schema) {
        this.schema = schema;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
