package cn.lannenia.common.bean.emoticon;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the emoticon panel, as the CDN config (emoticon_config.json) lists it: its id, its
 * icon and its emoticons. The tab "EMOJI_LOCAL_TAB" shows the built-in emoji instead of a list.
 */
public class EmoticonTabConfig {
    public static final String LOCAL_EMOJI_TAB = "EMOJI_LOCAL_TAB";

    @SerializedName("tab_id")
    private String tabId;
    @SerializedName("tab_icon")
    private String tabIcon;
    @SerializedName("emoticons")
    private List<EmoticonItem> emoticons;

    public EmoticonTabConfig(String tabId, String tabIcon, @Nullable List<EmoticonItem> emoticons) {
        this.tabId = tabId;
        this.tabIcon = tabIcon;
        this.emoticons = emoticons;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    @Nullable
    public List<EmoticonItem> getEmoticons() {
        return emoticons;
    }

    public boolean isLocalEmoji() {
        return LOCAL_EMOJI_TAB.equals(tabId);
    }

    public boolean hasEmoticons() {
        return emoticons != null && !emoticons.isEmpty();
    }
}
