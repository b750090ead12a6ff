package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 195, a local row only: the AI clone's avatar with a loading animation, shown while
 * the clone's answer is on its way (AiCloneResLoadingAnimItem, view type 119) and removed from the
 * list when the answer arrives.
 */
public class AICloneMsgResLoadingAnimAttachment implements IAttachmentBean {
    @SerializedName("ai_clone_avatar")
    private String aiCloneAvatar;

    public AICloneMsgResLoadingAnimAttachment(String aiCloneAvatar) {
        this.aiCloneAvatar = aiCloneAvatar;
    }

    @Override
    public int getType() {
        return 195;
    }

    @Override
    public String getMsgType() {
        return "AI_CLONE_MSG_RES_LOADING_ANIM";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }

    public String getAiCloneAvatar() {
        return aiCloneAvatar;
    }
}
