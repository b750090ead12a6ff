/*
 * Float-screen attachment with a single avatar string, tagged as type 93 with message type
 * ONE_AVATAR.
 */
package cn.lannenia.im.custom.fscreen;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

import f41.l_2;
import f41.m_2;

public final class OnceScreenMsgAttachment extends FloatScreenMsgAttachment {
    /**
     * The avatar field has no setter, so only reflective filling such as Gson can set it.
     */
    @m_2
    private String avatar;

    @m_2
    public final String getAvatar() {
        return this.avatar;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "ONE_AVATAR";
    }

    @Override
    public int getType() {
        return 93;
    }
}
