/*
 * Chat-room attachment for "GAME_NOTICE_MSG" carrying a game id, text, numeric id, minimum version
 * code, icon and scheme, with null as its description. The fields are private snake_case names
 * without SerializedName, so any name-based mapping depends on these exact field names.
 */
package cn.lannenia.im.custom.command;

import f41.l_2;
import f41.m_2;

public final class ChatRoomGameNoticeMsgAttachment extends ChatRoomBaseAttachment {


    private @m_2
    String game_id;
    private @m_2
    String content;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;
    /**
     * Held as a String, so comparing it numerically with a version code needs parsing first.
     */
    private @m_2
    String min_ver_code;
    private @m_2
    String icon;
    private @m_2
    String scheme;

    @Override
    public @m_2
    String getDesc(boolean isShort) {
        // Always null, ignoring isShort.
        return null;
    }

    @Override
    public int getType() {
        return 160;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "GAME_NOTICE_MSG";
    }

    public final @m_2
    String getGame_id() {
        return game_id;
    }

    public final @m_2
    String getContent() {
        return content;
    }

    public final @m_2
    String getMin_ver_code() {
        return min_ver_code;
    }

    public final @m_2
    String getIcon() {
        return icon;
    }

    public final @m_2
    String getScheme() {
        return scheme;
    }

    public final void setGame_id(@m_2 String gameId) {
        game_id = gameId;
    }

    public final void setContent(@m_2 String content) {
        this.content = content;
    }

    public final void setIcon(@m_2 String icon) {
        this.icon = icon;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setScheme(@m_2 String scheme) {
        this.scheme = scheme;
    }
}
