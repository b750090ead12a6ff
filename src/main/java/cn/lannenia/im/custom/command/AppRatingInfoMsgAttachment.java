/*
 * Plain data attachment for "RATING_INFO_MSG". Gson fills its fields from the JSON keys given in
 * each SerializedName, and callers read or replace them through matching getters and setters.
 * Because it is Serializable, the whole object, text fields and ids included, can be passed along
 * as serialized data.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class AppRatingInfoMsgAttachment implements IAttachmentBean, java.io.Serializable {


    /**
     * Defaults to 1. The initializer runs in the implicit no-arg constructor, so a payload without
     * "type" keeps 1 after Gson builds the object.
     */
    @SerializedName("type")
    private int userType = 1;
    @SerializedName("record_id")
    private long recordId;
    @SerializedName("desc")
    private @m_2
    String desc;
    @SerializedName("title")
    private @m_2
    String title;
    /**
     * The JSON key is "like_but_text", which differs from the Java field name, so anyone writing
     * the payload must use the key and not the field name.
     */
    @SerializedName("like_but_text")
    private @m_2
    String likeBtnText;
    @SerializedName("roast_but_text")
    private @m_2
    String roastBtnText;
    @SerializedName("roast_scheme")
    private @m_2
    String roastScheme;
    @SerializedName("uid")
    private long uid;

    @Override
    public int getType() {
        return 207;
    }

    @Override
    public @l_2 String getMsgType() {
        return "RATING_INFO_MSG";
    }

    /**
     * This overload ignores isShort and returns an empty string. The stored text is read through
     * the no-argument getDesc below.
     */
    @Override
    public @l_2 CharSequence getDesc(boolean isShort) {
        return "";
    }

    /**
     * Not an override. This no-argument overload returns the raw "desc" field, which stays null
     * when the key is absent.
     */
    public final @m_2
    String getDesc() {
        return desc;
    }

    public final @m_2
    String getTitle() {
        return title;
    }

    public final @m_2
    String getLikeBtnText() {
        return likeBtnText;
    }

    public final @m_2
    String getRoastBtnText() {
        return roastBtnText;
    }

    public final @m_2
    String getRoastScheme() {
        return roastScheme;
    }

    public final long getRecordId() {
        return recordId;
    }

    public final long getUid() {
        return uid;
    }

    public final int getUserType() {
        return userType;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    public final void setDesc(@m_2 String desc) {
        this.desc = desc;
    }

    public final void setTitle(@m_2 String title) {
        this.title = title;
    }

    public final void setLikeBtnText(@m_2 String likeBtnText) {
        this.likeBtnText = likeBtnText;
    }

    public final void setRoastBtnText(@m_2 String roastBtnText) {
        this.roastBtnText = roastBtnText;
    }

    public final void setRoastScheme(@m_2 String roastScheme) {
        this.roastScheme = roastScheme;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
