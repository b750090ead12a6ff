/*
 * Extends the float-screen attachment with two avatar strings and tags itself as type 75,
 * BLIND_ROOM_SYS. The parent class supplies every other float-screen field and behavior.
 */
package cn.lannenia.im.custom.fscreen;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

import f41.l_2;
import f41.m_2;

public class BlindFloatScreenMsgAttachment extends FloatScreenMsgAttachment {

    @m_2
    private String blind_avatar_one;

    @m_2
    private String blind_avatar_two;

    @m_2
    public final String getBlind_avatar_one() {
        return this.blind_avatar_one;
    }

    @m_2
    public final String getBlind_avatar_two() {
        return this.blind_avatar_two;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "BLIND_ROOM_SYS";
    }

    @Override
    public int getType() {
        return 75;
    }

    public final void setBlind_avatar_one(@m_2 String blind_avatar_one) {
        this.blind_avatar_one = blind_avatar_one;
    }

    public final void setBlind_avatar_two(@m_2 String blind_avatar_two) {
        this.blind_avatar_two = blind_avatar_two;
    }
}
