/*
 * Holds a public-screen message payload with an avatar, a nickname, a content string, two
 * navigation strings (scheme and banner_scheme), an end time and an order id. Unlike the other
 * attachments in this package, getDesc returns the payload's own content and not a fixed or
 * resource string. getType and getMsgType return fixed values.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 派单池公屏信息（订单）
 * </pre>
 */
public final class WorldSelteDexAttachment implements IAttachmentBean {
    @Nullable2
    private String avatar;
    @Nullable2
    private String scheme;
    @SerializedName("banner_scheme")
    @Nullable2
    private String bannerScheme;
    @Nullable2
    private String content;
    @Nullable2
    private String nickName;
    /**
     * A primitive long, so a missing end_time reads as 0.
     */
    @SerializedName("end_time")
    private long endTime;
    /**
     * Kept as a String, so an order id is handled as text and not as a number.
     */
    @SerializedName("order_id")
    @Nullable2
    private String orderId;

    @NonNull2
    @Override
    public CharSequence getDesc(boolean isTeam) {
        // Returns content as it stands and maps null to "", e.g. content "abc" gives "abc" and a
        // missing content gives "".
        return content == null ? "" : content;
    }

    @Override
    public int getType() {
        return 1;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "DISPATCH_HALL_ORDER";
    }

    public final @Nullable2 String getAvatar() {
        return avatar;
    }

    public final void setAvatar(@Nullable2 String avatar) {
        this.avatar = avatar;
    }

    public final @Nullable2 String getScheme() {
        return scheme;
    }

    public final void setScheme(@Nullable2 String scheme) {
        this.scheme = scheme;
    }

    public final @Nullable2 String getBannerScheme() {
        return bannerScheme;
    }

    public final void setBannerScheme(@Nullable2 String bannerScheme) {
        this.bannerScheme = bannerScheme;
    }

    public final @Nullable2 String getContent() {
        return content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    public final @Nullable2 String getNickName() {
        return nickName;
    }

    public final void setNickName(@Nullable2 String nickName) {
        this.nickName = nickName;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final @Nullable2 String getOrderId() {
        return orderId;
    }

    public final void setOrderId(@Nullable2 String orderId) {
        this.orderId = orderId;
    }
}
