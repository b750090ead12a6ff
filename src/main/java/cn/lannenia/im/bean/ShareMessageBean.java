/*
 * Serializable Gson bean for a shared card: an image with width, height and id, a scheme, a title
 * and an expiry time. Missing JSON keys keep the field defaults of 0 or "", except image, which
 * starts null. title uses its own name as its key. Accessors are final plain get and set, and
 * isExpired is the only derived value.
 */
package cn.lannenia.im.bean;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

import java.io.Serializable;

public class ShareMessageBean implements Serializable {
    public ShareMessageBean() {

    }

    @SerializedName("image_width")
    @Nullable2
    private Integer imageWidth = 0;

    @Nullable2
    public final Integer getImageWidth() {
        return this.imageWidth;
    }

    public final void setImageWidth(@Nullable2 Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    @SerializedName("image_height")
    @Nullable2
    private Integer imageHeight = 0;

    @Nullable2
    public final Integer getImageHeight() {
        return this.imageHeight;
    }

    public final void setImageHeight(@Nullable2 Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    @SerializedName("image")
    @Nullable2
    private String image;

    @Nullable2
    public final String getImage() {
        return this.image;
    }

    public final void setImage(@Nullable2 String image) {
        this.image = image;
    }

    @SerializedName("scheme")
    @Nullable2
    private String scheme = "";

    @Nullable2
    public final String getScheme() {
        return this.scheme;
    }

    public final void setScheme(@Nullable2 String scheme) {
        this.scheme = scheme;
    }

    @SerializedName("image_id")
    @Nullable2
    private String imageId = "";

    @Nullable2
    public final String getImageId() {
        return this.imageId;
    }

    public final void setImageId(@Nullable2 String imageId) {
        this.imageId = imageId;
    }

    @Nullable2
    private String title = "";

    @Nullable2
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable2 String title) {
        this.title = title;
    }

    @SerializedName("expire_time")
    @Nullable2
    private Long expireTime = 0L;

    @Nullable2
    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(@Nullable2 Long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * A null or non-positive expiry never expires. Otherwise the card is expired once
     * System.currentTimeMillis strictly exceeds it, so the value is read as epoch milliseconds:
     * expireTime 1000 gives false at 1000 and true at 1001.
     */
    public final boolean isExpired() {
        Long expireTime = this.expireTime;
        if (expireTime != null && (expireTime != null ? expireTime : 0L) > 0L && System.currentTimeMillis() - (this.expireTime != null ? this.expireTime : 0L) > 0L) {
            return true;
        }

        return false;
    }
}
