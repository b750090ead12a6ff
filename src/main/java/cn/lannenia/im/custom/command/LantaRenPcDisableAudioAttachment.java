/*
 * Chat room attachment carrying a user id, a volume and an rtc type, with type 225 and message
 * type VOICE_ROOM_PC_DISABLE_AUDIO. The Keep annotation stops code shrinking from removing or
 * renaming it. uid and volume map from keys with the same names, and rtcType maps from rtc_type.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

@Keep
public final class LantaRenPcDisableAudioAttachment extends ChatRoomBaseAttachment {
    /**
     * Starts at 0 rather than null, yet the setter still accepts null.
     */
    @Nullable2
    private Long uid = 0L;
    @Nullable2
    private Integer volume = 0;
    @SerializedName("rtc_type")
    @Nullable2
    private String rtcType;

    @Override
    public int getType() {
        return 225;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_PC_DISABLE_AUDIO";
    }


    @Nullable2
    public final Long getUid() {
        return uid;
    }

    public final void setUid(@Nullable2 Long uid) {
        this.uid = uid;
    }

    @Nullable2
    public final Integer getVolume() {
        return volume;
    }

    public final void setVolume(@Nullable2 Integer volume) {
        this.volume = volume;
    }

    @Nullable2
    public final String getRtcType() {
        return rtcType;
    }

    public final void setRtcType(@Nullable2 String rtcType) {
        this.rtcType = rtcType;
    }

    @NonNull2
    @Override
    public String getDesc(boolean needRealTime) {
        return "";
    }
}
