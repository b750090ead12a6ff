/*
 * Carries a relationship card message, typed 219 with msg type MESSAGE_BIND_RELATION. It holds cp
 * and gift animation URLs, the gift id, name, price, icon, tag icon and title, an invite id and
 * type, an expiry value, and a title and content. Each field maps to a snake_case JSON key through
 * SerializedName, while Java code uses camelCase getters and setters.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class IMCpCardAttachment implements IAttachmentBean {

    /**
     * The SerializedName keys are the JSON names, so a Java field can be renamed without breaking
     * parsing only while its annotation keeps the same key.
     */
    @SerializedName("cp_ani")
    @m_2
    private String cpAnimUrl;
    /**
     * Primitive, so a missing expire_ms key leaves 0 rather than null.
     */
    @SerializedName("expire_ms")
    private long expireMs;
    @SerializedName("gift_ani")
    @m_2
    private String giftAnimUrl;
    @SerializedName("gift_icon")
    @m_2
    private String giftIcon;
    /**
     * Like expireMs, giftId, giftPrice, inviteId and inviteType are primitives that read 0 when
     * their keys are absent.
     */
    @SerializedName("gift_id")
    private long giftId;
    @SerializedName("gift_name")
    @m_2
    private String giftName;
    @SerializedName("gift_price")
    private int giftPrice;
    @SerializedName("gift_tag_icon")
    @m_2
    private String giftTagIcon;
    @SerializedName("gift_title")
    @m_2
    private String giftTitle;
    @SerializedName("invite_id")
    private long inviteId;
    @SerializedName("invite_type")
    private int inviteType;
    @SerializedName("title")
    @m_2
    private String title;
    @SerializedName("content")
    @m_2
    private String content;

    @m_2
    public final String getContent() {
        return content;
    }

    /**
     * Stores the text as given; null is allowed.
     */
    public final void setContent(@m_2 String contentText) {
        content = contentText;
    }


    /**
     * Overwrites any parsed invite_id value; the id is not checked.
     */
    public final void setInviteId(long id) {
        inviteId = id;
    }

    public final void setInviteType(int type) {
        inviteType = type;
    }

    @m_2
    public final String getCpAnimUrl() {
        return cpAnimUrl;
    }

    public final long getExpireMs() {
        return expireMs;
    }

    @m_2
    public final String getGiftAnimUrl() {
        return giftAnimUrl;
    }

    @m_2
    public final String getGiftIcon() {
        return giftIcon;
    }

    public final long getGiftId() {
        return giftId;
    }

    @m_2
    public final String getGiftName() {
        return giftName;
    }

    public final int getGiftPrice() {
        return giftPrice;
    }

    @m_2
    public final String getGiftTagIcon() {
        return giftTagIcon;
    }

    @m_2
    public final String getGiftTitle() {
        return giftTitle;
    }

    public final long getInviteId() {
        return inviteId;
    }

    public final int getInviteType() {
        return inviteType;
    }

    @m_2
    public final String getTitle() {
        return title;
    }

    /**
     * Fixed at 219 whatever the invite type.
     */
    @Override
    public int getType() {
        return 219;
    }

    /**
     * The URL and icon setters store strings unchecked, so empty or null values pass straight
     * through.
     */
    public final void setCpAnimUrl(@m_2 String url) {
        cpAnimUrl = url;
    }

    public final void setExpireMs(long ms) {
        expireMs = ms;
    }

    public final void setGiftAnimUrl(@m_2 String url) {
        giftAnimUrl = url;
    }

    public final void setGiftIcon(@m_2 String icon) {
        giftIcon = icon;
    }

    public final void setGiftId(long id) {
        giftId = id;
    }

    public final void setGiftName(@m_2 String name) {
        giftName = name;
    }

    public final void setGiftPrice(int price) {
        giftPrice = price;
    }

    public final void setGiftTagIcon(@m_2 String icon) {
        giftTagIcon = icon;
    }

    public final void setGiftTitle(@m_2 String titleText) {
        giftTitle = titleText;
    }

    public final void setTitle(@m_2 String titleText) {
        title = titleText;
    }


    /**
     * Always empty; the card text is held in title and content.
     */
    @l_2
    @Override
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "MESSAGE_BIND_RELATION";
    }
}
