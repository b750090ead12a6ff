/*
 * Chat room attachment with five nullable fields: an animation URL, a duration in seconds, two
 * message strings and a nickname. Gson fills them from snake_case keys through SerializedName. It
 * reports type 154 and message type VOICE_ROOM_MAGNATE_COMING and gives an empty description.
 * Getters and setters pass values straight through with no checks, so a missing key reaches
 * callers as null.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Has the same JSON keys as LantaRenWelcomeAniAttachment minus "type". Type 154 and its msg type
 * tell the two apart.
 */
public final class LantaRenMagnateComingAttachment extends ChatRoomBaseAttachment {
    /**
     * The keys are snake_case while the fields are camelCase, so the annotation values, not the
     * field names, decide what parses.
     */
    @SerializedName("mike_ani_url")
    @Nullable2
    private String mikeAniUrl;
    /**
     * This is an Integer rather than an int, so callers must check for null before unboxing,
     * because an absent key leaves null, not 0.
     */
    @SerializedName("mike_duration_seconds")
    @Nullable2
    private Integer mikeDurationSeconds;
    @SerializedName("mike_msg")
    @Nullable2
    private String mikeMsg;
    @SerializedName("public_screen_msg")
    @Nullable2
    private String publicScreenMsg;
    @SerializedName("nick_name")
    @Nullable2
    private String nickName;

    @Override
    public int getType() {
        return 154;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MAGNATE_COMING";
    }


    @Nullable2
    public final String getMikeAniUrl() {
        return mikeAniUrl;
    }

    public final void setMikeAniUrl(@Nullable2 String mikeAniUrl) {
        this.mikeAniUrl = mikeAniUrl;
    }

    @Nullable2
    public final Integer getMikeDurationSeconds() {
        return mikeDurationSeconds;
    }

    public final void setMikeDurationSeconds(@Nullable2 Integer mikeDurationSeconds) {
        this.mikeDurationSeconds = mikeDurationSeconds;
    }

    @Nullable2
    public final String getMikeMsg() {
        return mikeMsg;
    }

    public final void setMikeMsg(@Nullable2 String mikeMsg) {
        this.mikeMsg = mikeMsg;
    }

    @Nullable2
    public final String getPublicScreenMsg() {
        return publicScreenMsg;
    }

    public final void setPublicScreenMsg(@Nullable2 String publicScreenMsg) {
        this.publicScreenMsg = publicScreenMsg;
    }

    @Nullable2
    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(@Nullable2 String nickName) {
        this.nickName = nickName;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
