/*
 * Chat-room attachment for "GAME_SCREEN_MSG" holding a game id, text, scheme, button and
 * background images, and a minimum version code, with an empty description. Its toString produces
 * a labelled string covering all six fields.
 */
package cn.lannenia.im.custom.command;

import androidx.fragment.app.e_2;

import f41.l_2;
import f41.m_2;

import r0.s_2;

import x.f_2;

public final class ChatRoomGameScreenMsgAttachment extends ChatRoomBaseAttachment {


    private @m_2
    String game_id;
    private @m_2
    String content;
    private @m_2
    String scheme;
    private @m_2
    String btn_img;
    private @m_2
    String bg_img;
    private @m_2
    String min_ver_code;

    @Override
    public @l_2
    CharSequence getDesc(boolean isShort) {
        // Returns an empty string rather than null, unlike the notice and interact attachments.
        return "";
    }

    @Override
    public int getType() {
        return 159;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "GAME_SCREEN_MSG";
    }

    public final @m_2
    String getContent() {
        return content;
    }

    public final @m_2
    String getScheme() {
        return scheme;
    }

    public final @m_2
    String getBtn_img() {
        return btn_img;
    }

    public final @m_2
    String getBg_img() {
        return bg_img;
    }

    public final @m_2
    String getGame_id() {
        return game_id;
    }

    public final @m_2
    String getMin_ver_code() {
        return min_ver_code;
    }

    public final void setGame_id(@m_2 String gameId) {
        game_id = gameId;
    }

    public final void setContent(@m_2 String content) {
        this.content = content;
    }

    public final void setBtn_img(@m_2 String btnImg) {
        btn_img = btnImg;
    }

    public final void setBg_img(@m_2 String bgImg) {
        bg_img = bgImg;
    }

    public final void setScheme(@m_2 String scheme) {
        this.scheme = scheme;
    }

    /**
     * Copies each field into a local, then passes the values with their labels, in field order, to
     * three helper calls. The StringBuilder from the first call is passed to the second and third,
     * and the third call's String is returned.
     */
    @Override
    public @l_2
    String toString() {
        String gameId = this.game_id;
        String content = this.content;
        String scheme = this.scheme;
        String btnImg = this.btn_img;
        String bgImg = this.bg_img;
        String minVerCode = this.min_ver_code;
        StringBuilder builder = f_2.a("gameId:", gameId, ",content:", content, ",scheme:");
        s_2.a(builder, scheme, ",btnImg:", btnImg, ",bgImg:");
        return e_2.a(builder, bgImg, ",min_ver_code:", minVerCode);
    }
}
