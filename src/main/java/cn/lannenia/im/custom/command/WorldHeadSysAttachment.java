/*
 * Holds the payload of a system message that implements IAttachmentBean directly, not through
 * ChatRoomBaseAttachment. It carries a headline text, the user's uid, nickname, avatar, frame and
 * icon (each with a separate _v2 variant), a vip type, a colorful-nickname object, a diamond
 * count, a voice room id and type, timing values, a version and a message id. Fields with no
 * @SerializedName use their own snake_case names as JSON keys under Gson's default naming. The
 * annotated fields map camelCase names to snake_case keys. getDesc returns "", getType returns 0
 * and getMsgType returns a fixed string.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 世界头条系统消息
 * </pre>
 */
public final class WorldHeadSysAttachment implements IAttachmentBean {
    /**
     * These snake_case names are the JSON keys themselves under Gson's default naming, so renaming
     * any of them changes the key that is read and written.
     */
    private @Nullable2 String head_lines_text = "";
    private @Nullable2 String nick_name = "";
    private @Nullable2 String avatar = "";
    private @Nullable2 String frame = "";
    /**
     * frame and frame_v2 are separate keys held in separate fields, and nothing here picks one
     * over the other; icon and icon_v2 work the same way.
     */
    @SerializedName("frame_v2")
    private @Nullable2 String frameV2 = "";
    private @Nullable2 String icon = "";
    @SerializedName("icon_v2")
    private @Nullable2 String iconV2 = "";
    /**
     * A boxed Long that defaults to 0L, so a missing key gives 0, but an explicit JSON null or
     * setDuration_id(null) gives null.
     */
    private @Nullable2 Long duration_id = 0L;
    /**
     * No default, so a missing vip_type stays null.
     */
    private @Nullable2 String vip_type;
    /**
     * The primitive longs below read as 0 when their keys are missing, so a real 0 and a missing
     * value look the same.
     */
    private long uid;
    private long diamonds;
    private long voice_room_id;
    private long effective_time;
    private long buffer_time;
    private long version;
    /**
     * A nested JSON object parsed into its own bean; null when colorful_nick is missing.
     */
    private @Nullable2 UserColorfulNickNameInfoBean colorful_nick;

    /**
     * Ignores isTeam and always returns "".
     */
    @Override
    public @NonNull2 CharSequence getDesc(boolean isTeam) {
        return "";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public @NonNull2 String getMsgType() {
        return "WORLD_HEAD_SYS";
    }

    @SerializedName("voice_room_type")
    private @Nullable2 String lantaRenType;

    public final @Nullable2 String getHead_lines_text() {
        return head_lines_text;
    }

    public final void setHead_lines_text(@Nullable2 String head_lines_text) {
        this.head_lines_text = head_lines_text;
    }

    public final @Nullable2 String getNick_name() {
        return nick_name;
    }

    public final void setNick_name(@Nullable2 String nick_name) {
        this.nick_name = nick_name;
    }

    public final @Nullable2 String getAvatar() {
        return avatar;
    }

    public final void setAvatar(@Nullable2 String avatar) {
        this.avatar = avatar;
    }

    public final @Nullable2 String getFrame() {
        return frame;
    }

    public final void setFrame(@Nullable2 String frame) {
        this.frame = frame;
    }

    public final @Nullable2 String getFrameV2() {
        return frameV2;
    }

    public final void setFrameV2(@Nullable2 String frameV2) {
        this.frameV2 = frameV2;
    }

    public final @Nullable2 String getIcon() {
        return icon;
    }

    public final void setIcon(@Nullable2 String icon) {
        this.icon = icon;
    }

    public final @Nullable2 String getIconV2() {
        return iconV2;
    }

    public final void setIconV2(@Nullable2 String iconV2) {
        this.iconV2 = iconV2;
    }

    public final @Nullable2 Long getDuration_id() {
        return duration_id;
    }

    public final void setDuration_id(@Nullable2 Long duration_id) {
        this.duration_id = duration_id;
    }

    public final @Nullable2 String getVip_type() {
        return vip_type;
    }

    public final void setVip_type(@Nullable2 String vip_type) {
        this.vip_type = vip_type;
    }

    public final long getUid() {
        return uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final long getDiamonds() {
        return diamonds;
    }

    public final void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public final long getVoice_room_id() {
        return voice_room_id;
    }

    public final void setVoice_room_id(long voice_room_id) {
        this.voice_room_id = voice_room_id;
    }

    public final long getEffective_time() {
        return effective_time;
    }

    public final void setEffective_time(long effective_time) {
        this.effective_time = effective_time;
    }

    public final long getBuffer_time() {
        return buffer_time;
    }

    public final void setBuffer_time(long buffer_time) {
        this.buffer_time = buffer_time;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    public final long getVersion() {
        return version;
    }

    public final @Nullable2 String getLantaRenType() {
        return lantaRenType;
    }

    public final void setLantaRenType(@Nullable2 String lantaRenType) {
        this.lantaRenType = lantaRenType;
    }

    public final @Nullable2 UserColorfulNickNameInfoBean getColorful_nick() {
        return colorful_nick;
    }

    public final void setColorful_nick(@Nullable2 UserColorfulNickNameInfoBean colorful_nick) {
        this.colorful_nick = colorful_nick;
    }

    /**
     * Like lantaRenType, this is a serialized field despite sitting after the accessors. It is
     * null when msg_id is absent.
     */
    @SerializedName("msg_id")
    private @Nullable2 Long msgId;

    public final @Nullable2 Long getMsgId() {
        return msgId;
    }

    public final void setMsgId(@Nullable2 Long msgId) {
        this.msgId = msgId;
    }
}
