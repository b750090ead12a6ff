/*
 * Extends the float-screen attachment with an avatar list, a forbid_type string and a to_circusee
 * string, and tags itself as type 200, FLOAT_SCREEN_MSG_V3. These fields have no setters, so
 * nothing in this class writes them.
 */
package cn.lannenia.im.custom.fscreen;

import cn.lannenia.im.bean.CommonFloatScreenAvatarBean;
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

import f41.l_2;
import f41.m_2;

import java.util.List;

/**
 * 浮屏消息
 *
 */
public class CommonFloatScreenMsgAttachment extends FloatScreenMsgAttachment {
    /**
     * 头像列表
     */
    @m_2
    private List<CommonFloatScreenAvatarBean> avatar_lst;
    @m_2
    private String forbid_type;
    @m_2
    private String to_circusee;

    @m_2
    public final List<CommonFloatScreenAvatarBean> getAvatar_lst() {
        return this.avatar_lst;
    }

    @m_2
    public final String getForbid_type() {
        return this.forbid_type;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "FLOAT_SCREEN_MSG_V3";
    }

    @m_2
    public final String getTo_circusee() {
        return this.to_circusee;
    }

    @Override
    public int getType() {
        // This type code and FLOAT_SCREEN_MSG_V3 must stay paired for this attachment.
        return 200;
    }

}
