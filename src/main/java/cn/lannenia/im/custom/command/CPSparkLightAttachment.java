/*
 * Attachment for "CP_SPARK_LIGHT" holding a text and an animation address read from the key
 * "anim_url". Its description is the text itself.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class CPSparkLightAttachment implements IAttachmentBean {


    private @m_2
    String content;
    @SerializedName("anim_url")
    private @m_2
    String animUrl;

    @Override
    public @l_2
    String getMsgType() {
        return "CP_SPARK_LIGHT";
    }

    @Override
    public int getType() {
        return 900002;
    }

    /**
     * Falls back to an empty string when content is null, so this getDesc never returns null;
     * unset content gives "".
     */
    @Override
    public @l_2
    CharSequence getDesc(boolean isShort) {
        return content == null ? "" : content;
    }

    public final @m_2
    String getContent() {
        return content;
    }

    public final @m_2
    String getAnimUrl() {
        return animUrl;
    }

    public final void setContent(@m_2 String content) {
        this.content = content;
    }

    public final void setAnimUrl(@m_2 String animUrl) {
        this.animUrl = animUrl;
    }
}
