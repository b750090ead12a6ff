/*
 * Level-up message bean whose snake_case fields match JSON keys, so Gson can fill them directly;
 * only showJoinAlliance needs an explicit key. Getters and setters expose the fields under
 * camel-case names, except for scheme_url, and showJoinUnion turns the numeric flag into a
 * boolean.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

public class LevelUpMsgAttachment implements IAttachmentBean {
    private String content;
    private String icon;
    private String scheme_url;
    private String text;
    private String text_color;
    private String title;
    private String unlock_content;
    private String unlock_image;
    /**
     * Gson reads the JSON key show_join_alliance into this field; without the annotation it would
     * look for showJoinAlliance.
     */
    @SerializedName("show_join_alliance")
    private int showJoinAlliance;

    /**
     * The description is the fixed class name rather than any field value.
     */
    @Override
    public String getDesc(boolean flag) {
        return "LevelUpMsgAttachment";
    }

    @Override
    public String getMsgType() {
        return "LEVELUP";
    }

    @Override
    public int getType() {
        return 32;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnlockContent() {
        return this.unlock_content;
    }

    public void setUnlockContent(String unlockContent) {
        this.unlock_content = unlockContent;
    }

    public String getUnlockImage() {
        return this.unlock_image;
    }

    public void setUnlockImage(String unlockImage) {
        this.unlock_image = unlockImage;
    }

    public String getScheme_url() {
        return this.scheme_url;
    }

    public void setScheme_url(String schemeUrl) {
        this.scheme_url = schemeUrl;
    }

    public String getTextColor() {
        return this.text_color;
    }

    public void setTextColor(String textColor) {
        this.text_color = textColor;
    }

    /**
     * True only when the flag is exactly 1; a missing key leaves 0, and any other value such as 2
     * also gives false.
     */
    public boolean showJoinUnion() {
        return 1 == this.showJoinAlliance;
    }
}
