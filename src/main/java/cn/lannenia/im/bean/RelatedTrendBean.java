/*
 * Serializable Gson bean for a related post: its id, type, author avatar and nick name, text,
 * content URL, image and content duration. SerializedName maps snake_case JSON keys onto the
 * fields, while avatar, content and image use their own names as keys. Every accessor is a final
 * plain get or set, and isNotNormalTrend is the only derived value.
 */
package cn.lannenia.im.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

import java.io.Serializable;

public class RelatedTrendBean implements Serializable {

    public RelatedTrendBean() {

    }

    @SerializedName("post_id")
    @Nullable2
    private Long postId = 0L;

    @Nullable2
    public final Long getPostId() {
        return this.postId;
    }

    public final void setPostId(@Nullable2 Long postId) {
        this.postId = postId;
    }

    @SerializedName("post_type")
    @Nullable2
    private String postType;

    @Nullable2
    public final String getPostType() {
        return this.postType;
    }

    public final void setPostType(@Nullable2 String postType) {
        this.postType = postType;
    }

    @Nullable2
    private String avatar;

    @Nullable2
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable2 String avatar) {
        this.avatar = avatar;
    }

    @SerializedName("nick_name")
    @Nullable2
    private String nickName;

    @Nullable2
    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(@Nullable2 String nickName) {
        this.nickName = nickName;
    }

    @Nullable2
    private String content;

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    @SerializedName("content_url")
    @Nullable2
    private String trendContentUrl;

    @Nullable2
    public final String getTrendContentUrl() {
        return this.trendContentUrl;
    }

    public final void setTrendContentUrl(@Nullable2 String trendContentUrl) {
        this.trendContentUrl = trendContentUrl;
    }

    @Nullable2
    private String image;

    @Nullable2
    public final String getImage() {
        return this.image;
    }

    public final void setImage(@Nullable2 String image) {
        this.image = image;
    }

    @SerializedName("content_duration")
    @Nullable2
    private Long contentDuration = 0L;

    @Nullable2
    public final Long getContentDuration() {
        return this.contentDuration;
    }

    public final void setContentDuration(@Nullable2 Long contentDuration) {
        this.contentDuration = contentDuration;
    }

    /**
     * Case-sensitive and null-safe: null, "" and "normal" all give true, and only exactly "NORMAL"
     * gives false.
     */
    public final boolean isNotNormalTrend() {
        return !TextUtils.equals(this.postType, "NORMAL");
    }

}
