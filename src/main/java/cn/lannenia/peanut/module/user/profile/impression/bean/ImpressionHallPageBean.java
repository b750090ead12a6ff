/*
 * Describes one page of the impression hall as parsed by Gson, extending BasePageBean with
 * ImpressionHallEntryBean as its element type. It repeats the opening bean's switch, type,
 * introduction, mark and user fields and adds a long id and an int top. The tabs map is the one
 * field of the opening bean it lacks. Keep preserves the class and field names that Gson's
 * reflective binding relies on.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.UserInfo;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

import java.util.List;

@Keep
public final class ImpressionHallPageBean extends BasePageBean<ImpressionHallEntryBean> {
 
    /**
     * id is a long, so JSON numbers beyond the int range still fit, and a missing key leaves it at
     * 0.
     */
    @SerializedName("id")
    private long id;
 
    @SerializedName("impression_switch")
    private int impressionSwitch;
 
    @SerializedName("impression_types")
    @m_2
    private List<ImpressionTypeBean> impressionTypes;
 
    @SerializedName("introduction_url")
    @m_2
    private String introductionUrl;
 
    @SerializedName("mark_left_times")
    private int markLeftTimes;
 
    @SerializedName("mark_type")
    @m_2
    private List<ImpressionMarkTypeBean> markType;

    /**
     * Stored as a raw int with no range check, and read as 0 when absent from the JSON.
     */
    @SerializedName("top")
    private int top;

    /**
     * Like the other reference fields, this list is null when the JSON lacks the key, and the
     * setter stores the caller's list without copying it.
     */
    @SerializedName("user_impressions")
    @m_2
    private List<ImpressionHallEntryBean> userImpressions;
 
    @SerializedName("user_info")
    @m_2
    private UserInfo userInfo;

    public final long getId() {
        return this.id;
    }

    public final int getImpressionSwitch() {
        return this.impressionSwitch;
    }

    @m_2
    public final List<ImpressionTypeBean> getImpressionTypes() {
        return this.impressionTypes;
    }

    @m_2
    public final String getIntroductionUrl() {
        return this.introductionUrl;
    }

    public final int getMarkLeftTimes() {
        return this.markLeftTimes;
    }

    @m_2
    public final List<ImpressionMarkTypeBean> getMarkType() {
        return this.markType;
    }

    public final int getTop() {
        return this.top;
    }

    @m_2
    public final List<ImpressionHallEntryBean> getUserImpressions() {
        return this.userImpressions;
    }

    @m_2
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Setters overwrite without validation, and Gson fills fields directly rather than calling
     * them.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setImpressionSwitch(int impressionSwitch) {
        this.impressionSwitch = impressionSwitch;
    }

    public final void setImpressionTypes(@m_2 List<ImpressionTypeBean> list) {
        this.impressionTypes = list;
    }

    public final void setIntroductionUrl(@m_2 String str) {
        this.introductionUrl = str;
    }

    public final void setMarkLeftTimes(int markLeftTimes) {
        this.markLeftTimes = markLeftTimes;
    }

    public final void setMarkType(@m_2 List<ImpressionMarkTypeBean> list) {
        this.markType = list;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final void setUserImpressions(@m_2 List<ImpressionHallEntryBean> list) {
        this.userImpressions = list;
    }

    public final void setUserInfo(@m_2 UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
