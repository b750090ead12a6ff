/*
 * Gson-mapped state for one chat screen: block flags, sticky-top status, friendship, live status,
 * alias permission, and many optional sub-objects such as cards, quick messages, emoticons and
 * announcements. Most int flags are stored raw and read through small predicates that compare them
 * with fixed codes, so callers test isFriend, canSetAlias, isOnSeat and similar rather than the
 * raw numbers. Gson fills private fields directly, and setters exist for some of them so that
 * state can be updated after parsing. getLiveTag is the only member that needs the application
 * context.
 */
package cn.lannenia.peanut.bean.func;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;
import cn.lannenia.im.bean.AiAgentInfo;
import cn.lannenia.im.bean.ReportTip;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.bean.keep.ChatCardInfo;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.bean.keep.FloatTipBean;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.GamesBean;
import cn.lannenia.im.bean.keep.PetAssistantInfo;
import cn.lannenia.im.bean.keep.QuickMessageInfo;
import cn.lannenia.im.bean.keep.SingleTopicPrompt;
import cn.lannenia.im.custom.command.CPAnnouncementAttachment;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.InviteEntranceBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.LantaRenInfoBean;
import cn.lannenia.peanut.bean.cp.IMCallMatchEntrance;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatInfo {
    /**
     * The only friend value that isFriend accepts. Any other value, including the default 0,
     * counts as not a friend.
     */
    private static final int IS_FRIEND = 1;
    /**
     * block_me and block_other stay 0 when their keys are absent. Their getters return the raw
     * ints, and no predicate reads them.
     */
    @SerializedName("block_me")
    private int isInBeBlockedList = 0;
    @SerializedName("block_other")
    private int isInBlockList = 0;
    /**
     * isTopSticky is true only for 2, and shouldShowStickyTopEntry is true for 1 or 2. Any other
     * value, including the default 0, gives false for both.
     */
    @SerializedName("top_message_status")
    private int topSticky;

    public boolean isTopSticky() {
        return topSticky == 2;
    }

    /**
     * Example: topSticky 1 gives isTopSticky false but true here, so the entry shows while the
     * chat is not pinned.
     */
    public boolean shouldShowStickyTopEntry() {
        return topSticky == 1 || topSticky == 2;
    }

    public void setTopSticky(int topSticky) {
        this.topSticky = topSticky;
    }

    public int getTopSticky() {
        return this.topSticky;
    }

    public List<GamesBean> games;
    /**
     * Public and also settable through setFriend; isFriend compares it with IS_FRIEND.
     */
    public int friend;
    @SerializedName("set_alias_status")
    private int setAliasStatus;
    public List<ForbiddenWords> forbidden_words;
    public UserInfo user;
    /**
     * Private with no setter, so only Gson's field writing fills it. hasApplyFriend is true only
     * when it equals 1.
     */
    private int friend_apply;
    public String distance_tag;
    public List<String> modes;
    public Long family_id;
    public String chat_bubble_android;
    public String chat_bubble_ios;
    @Nullable
    public ReportTip report_tip;
    public ChatCardInfo card;
    @SerializedName("quick_msgs")
    public List<QuickMessageInfo> quick_msgs;
    public boolean has_pay;
    public List<UserPostInfo> posts;
    private String online_status;
    public CPGuideBean cp;
    /**
     * isOnSeat is true only for 2, and isInLantaRen is true for any nonzero value. So 1 means in
     * the room but not on seat, and 2 gives both.
     */
    public int live_status;
    public int send_room_msg;
    private String online_status_desc;
    @SerializedName("fate_msg_title")
    public String fate_msg_title;
    @SerializedName("fate_msgs")
    public List<QuickMessageInfo> fate_msgs;
    /**
     * showCard is true only when this equals 1.
     */
    public int show_card;
    public String switch_source;
    @SerializedName("pet_assistant_info")
    public PetAssistantInfo petAssistantInfo;
    @SerializedName("ai_agent")
    public AiAgentInfo aiAgent;
    public DunInfo dun_info;
    private int intimacy;
    @SerializedName("anchor_ai_agent")
    ChatInfoAnchorAiAgent anchorAiAgent;
    @SerializedName("cp_entrance")
    public IMCpEntrance cpEntrance;
    @SerializedName("video_match")
    public IMCallMatchEntrance callMatchEntrance;
    @SerializedName("quick_msg_title")
    public String quick_msg_title;
    @SerializedName("chat_session_id")
    private String chatSessionID;
    /**
     * isOpenTrendTips is true only when this equals 1; there is no setter.
     */
    @SerializedName("post_tips_switch")
    private int postTipsSwitch;
    public FloatTipBean input_float_tip;
    public SingleTopicPrompt topic_prompt;
    /**
     * voice_room and voice_room_id are separate fields, and nothing here keeps the id inside
     * voice_room in step with voice_room_id.
     */
    public LantaRenInfoBean voice_room;
    public long voice_room_id;
    public int red_packet_authority;
    @Nullable
    @SerializedName("invite_entrance")
    private InviteEntranceBean inviteEntranceBean;
    @SerializedName("announcement")
    @Nullable
    public ChatAnnouncement announcement;
    @SerializedName("announcement_invite")
    @Nullable
    public CPAnnouncementAttachment announcementInvite;
    @SerializedName("custom_emoticon")
    @Nullable
    public CustomEmoticonInfo customEmoticon;
    @SerializedName("recent_emoticons")
    @Nullable
    public List<RecentEmoticonInfo> recentEmoticons;
    public List<BannerBean> ad_list;
    @Nullable
    public String family_remind_tip;
    @SerializedName("emoji_send_limit")
    public EmojiSendLimit emojiSendLimit;

    public static class EmojiSendLimit {
        @SerializedName("cooldown_time")
        public long cooldownTime;
        @SerializedName("toast")
        public String toast;
    }

    public String getChatSessionID() {
        return this.chatSessionID;
    }

    public void setChatSessionID(String chatSessionID) {
        this.chatSessionID = chatSessionID;
    }

    public void setFriend(int friend_flag) {
        this.friend = friend_flag;
    }

    public String getOnlineStatus() {
        return this.online_status;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isFriend() {
        return IS_FRIEND == this.friend;
    }

    public boolean showCard() {
        return 1 == this.show_card;
    }

    public boolean isOnSeat() {
        return 2 == this.live_status;
    }

    public boolean isInLantaRen() {
        return this.live_status != 0;
    }

    public boolean hasApplyFriend() {
        return 1 == this.friend_apply;
    }

    public boolean isOpenTrendTips() {
        return 1 == this.postTipsSwitch;
    }

    public int getIntimacy() {
        return this.intimacy;
    }

    public String getOnlineStatusDesc() {
        return this.online_status_desc;
    }

    public ChatInfoAnchorAiAgent getAnchorAiAgent() {
        return this.anchorAiAgent;
    }

    /**
     * isOnSeat must be checked first because isInLantaRen is also true for 2. Reversing the order
     * would never show the on-air text. Returns "" when live_status is 0, and needs the
     * application context to be available.
     */
    public String getLiveTag() {
        if (isOnSeat()) {
            return MainApplication.getAppContext().getString(R.string.txt_on_the_air);
        }
        return isInLantaRen() ? MainApplication.getAppContext().getString(R.string.txt_in_the_room) : "";
    }

    public int getIsInBlockList() {
        return this.isInBlockList;
    }

    public void setIsInBlockList(int isInBlockList) {
        this.isInBlockList = isInBlockList;
    }

    public int getIsInBeBlockedList() {
        return this.isInBeBlockedList;
    }

    public int getSetAliasStatus() {
        return this.setAliasStatus;
    }

    public boolean canSetAlias() {
        return 1 == this.setAliasStatus;
    }

    public void setIsInBeBlockedList(int isInBeBlockedList) {
        this.isInBeBlockedList = isInBeBlockedList;
    }

    public void setSetAliasStatus(int setAliasStatus) {
        this.setAliasStatus = setAliasStatus;
    }

    @Nullable
    public InviteEntranceBean getInviteEntranceBean() {
        return this.inviteEntranceBean;
    }

    /**
     * Null-safe: returns false when announcement is null and otherwise returns
     * announcement.hasFireTask(). It is the same as announcement != null &&
     * announcement.hasFireTask().
     */
    public boolean hasCpAnnouncementFireTask() {
        ChatAnnouncement chatAnnouncement = this.announcement;
        return (chatAnnouncement == null || !chatAnnouncement.hasFireTask()) ? false : true;
    }
}
