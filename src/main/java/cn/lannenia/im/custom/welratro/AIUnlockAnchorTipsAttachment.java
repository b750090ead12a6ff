package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 191, "UNLOCK_ANCHOR_TIPS": the tip row of an AI clone chat once it is unlocked. The
 * anchor side sees anchorChatMsg in the chat and anchorListMsg in its recent list; the user side
 * sees userChatMsg and userListMsg.
 */
public class AIUnlockAnchorTipsAttachment implements IAttachmentBean {
    @SerializedName("anchor_chat_msg")
    private String anchorChatMsg;
    @SerializedName("user_chat_msg")
    private String userChatMsg;
    @SerializedName("anchor_list_msg")
    private String anchorListMsg;
    @SerializedName("user_list_msg")
    private String userListMsg;

    @Override
    public int getType() {
        return 191;
    }

    @Override
    public String getMsgType() {
        return "UNLOCK_ANCHOR_TIPS";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return userChatMsg == null ? "" : userChatMsg;
    }

    public String getAnchorChatMsg() {
        return anchorChatMsg;
    }

    public void setAnchorChatMsg(String anchorChatMsg) {
        this.anchorChatMsg = anchorChatMsg;
    }

    public String getUserChatMsg() {
        return userChatMsg;
    }

    public void setUserChatMsg(String userChatMsg) {
        this.userChatMsg = userChatMsg;
    }

    public String getAnchorListMsg() {
        return anchorListMsg;
    }

    public void setAnchorListMsg(String anchorListMsg) {
        this.anchorListMsg = anchorListMsg;
    }

    public String getUserListMsg() {
        return userListMsg;
    }

    public void setUserListMsg(String userListMsg) {
        this.userListMsg = userListMsg;
    }
}
