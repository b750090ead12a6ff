/*
 * A Gson data holder for a one-to-one chat screen. It covers the peer user, relation and payment
 * flags, quick and fate message lists, games, forbidden words, posts and assistant info. Fields
 * without @SerializedName map to JSON keys that match their own names.
 */
package cn.lannenia.im.bean.keep;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleChatInfo {
    public SimpleUserInfo user;
    public int sex = -1;
    public int friend;
    public boolean has_pay;
    public boolean isCustomerUid;
    public ChatCardInfo card;
    public boolean canViewUnlockUser;
    /**
     * transient, so Gson neither reads nor writes it; it can only be set in code.
     */
    public transient boolean hideUserInfoCard;
    public String chat_bubble_android;
    /**
     * An Integer, so a match score missing from the JSON stays null instead of 0.
     */
    public Integer match_score;
    public boolean isPure;
    @SerializedName("quick_msg_title")
    public String quick_msg_title;
    @SerializedName("quick_msgs")
    public List<QuickMessageInfo> quick_msgs;
    @SerializedName("fate_msg_title")
    public String fate_msg_title;
    @SerializedName("fate_msgs")
    public List<QuickMessageInfo> fate_msgs;
    public String reserve_icon;
    public List<GamesBean> games;
    public FloatTipBean input_float_tip;
    @SerializedName("custom_emoticon")
    @Nullable
    public CustomEmoticonInfo customEmoticon;
    public List<ForbiddenWords> forbidden_words;
    public List<UserPostInfo> posts;

    public CPGuideBean cpGuideBean;

    public SingleTopicPrompt topic_prompt;

    @SerializedName("pet_assistant_info")
    public PetAssistantInfo petAssistantInfo;
}
