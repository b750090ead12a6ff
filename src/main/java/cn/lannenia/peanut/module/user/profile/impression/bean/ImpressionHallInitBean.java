/*
 * Holds the opening payload of the impression hall as Gson builds it from JSON, with each field
 * bound to the key in its SerializedName annotation. The Keep annotation stops code shrinking from
 * renaming or removing the class and its fields, which Gson's reflection depends on. Getters and
 * setters pass the stored references straight through, so a list or map read from here is the same
 * object the bean holds.
 */
package cn.lannenia.peanut.module.user.profile.impression.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.UserInfo;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

import java.util.List;
import java.util.Map;

@Keep
public final class ImpressionHallInitBean {
 
    /**
     * When this int key is absent from the JSON the field stays 0, and the same holds for
     * markLeftTimes.
     */
    @SerializedName("impression_switch")
    private int impressionSwitch;
 
    /**
     * Reference fields such as this list stay null when their key is missing, so readers must
     * check before iterating.
     */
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
 
    @SerializedName("user_impressions")
    @m_2
    private List<ImpressionHallEntryBean> userImpressions;

    @SerializedName("user_info")
    @m_2
    private UserInfo userInfo;
    /**
     * Maps each tab key string to its own page bean, which repeats the per-page fields and adds id
     * and top.
     */
    @SerializedName("tabs")
    @m_2
    private Map<String, ImpressionHallPageBean> tabs;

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

    @m_2
    public final Map<String, ImpressionHallPageBean> getTabs() {
        return this.tabs;
    }

    @m_2
    public final List<ImpressionHallEntryBean> getUserImpressions() {
        return this.userImpressions;
    }

    @m_2
    public final UserInfo getUserInfo() {
        return this.userInfo;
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

    public final void setTabs(@m_2 Map<String, ImpressionHallPageBean> map) {
        this.tabs = map;
    }

    public final void setUserImpressions(@m_2 List<ImpressionHallEntryBean> list) {
        this.userImpressions = list;
    }

    public final void setUserInfo(@m_2 UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
