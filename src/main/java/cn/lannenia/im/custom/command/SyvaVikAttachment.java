/*
 * Carries a message with msg type CALL and type 166, holding a content bean, a string type and a
 * scheme string behind getters and setters.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.syvavik.SyvaVikContentBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class SyvaVikAttachment implements IAttachmentBean {
    public SyvaVikAttachment() {
    }

    @m_2
    private SyvaVikContentBean content;
    /**
     * The JSON key type fills this string, which is read through getTypeName because getType
     * already returns the fixed int 166.
     */
    @SerializedName("type")
    @m_2
    private String type = "";
    /**
     * Both type and scheme start as empty strings, but the setters accept null.
     */
    @m_2
    private String scheme = "";

    @Override
    public int getType() {
        return 166;
    }

    @m_2
    public final String getTypeName() {
        return type;
    }

    @m_2
    public final SyvaVikContentBean getContent() {
        return content;
    }

    @Override
    @l_2
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "CALL";
    }

    @m_2
    public final String getScheme() {
        return scheme;
    }

    public final void setContent(@m_2 SyvaVikContentBean content) {
        this.content = content;
    }

    public final void setScheme(@m_2 String scheme) {
        this.scheme = scheme;
    }

    /**
     * The parameter is named content, but it writes the string type field.
     */
    public final void setType(@m_2 String content) {
        this.type = content;
    }
}
