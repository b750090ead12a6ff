/*
 * Chat room attachment with an image URL and a scheme string, read from the keys image_url and
 * schema, and reported as type 161 with message type REQUIREMENT_ROOM_NEW_USER and an empty
 * description.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

public final class EvdeZaGuideAttachment extends ChatRoomBaseAttachment {
    @SerializedName("image_url")
    @Nullable2
    private String imageUrl = "";
    /**
     * The Java name scheme differs from the JSON key schema, so only the annotation decides what
     * gets parsed.
     */
    @SerializedName("schema")
    @Nullable2
    private String scheme = "";

    @Override
    public int getType() {
        return 161;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "REQUIREMENT_ROOM_NEW_USER";
    }

    @Nullable2
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable2 String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable2
    public final String getScheme() {
        return scheme;
    }

    public final void setScheme(@Nullable2 String scheme) {
        this.scheme = scheme;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
