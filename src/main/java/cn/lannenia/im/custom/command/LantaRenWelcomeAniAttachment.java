/*
 * Carries an animation URL with a duration in seconds, two message strings, a nickname and a
 * numeric subtype. All of them are nullable and filled by Gson from the keys in their
 * SerializedName annotations. Accessors pass values through unchanged, so a missing key reads as
 * null, and getDesc returns an empty string.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Has the same keys as LantaRenMagnateComingAttachment, plus "type". Type code 215 and msg type
 * "VOICE_ROOM_VIP_ANI" separate it.
 */
public final class LantaRenWelcomeAniAttachment extends ChatRoomBaseAttachment {
    @SerializedName("mike_ani_url")
    @Nullable2
    private String mikeAniUrl;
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
    /**
     * Stored apart from the fixed code that getType returns, so whatever the payload sends under
     * type never changes the message type code.
     */
    @SerializedName("type")
    @Nullable2
    private Integer type;

    @Override
    public int getType() {
        return 215;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_VIP_ANI";
    }


    @Nullable2
    public final String getMikeAniUrl() {
        return mikeAniUrl;
    }

    public final void setMikeAniUrl(@Nullable2 String mikeAniUrl) {
        this.mikeAniUrl = mikeAniUrl;
    }

    /**
     * The duration may be null, so unbox it only after a null check.
     */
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

    // Value of the "type" field, see WelcomeAniType
    @Nullable2
    public final Integer getAniType() {
        return type;
    }

    /**
     * Writes the payload subtype that getAniType returns, and leaves the fixed getType code
     * untouched.
     */
    public final void setType(@Nullable2 Integer type) {
        this.type = type;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
