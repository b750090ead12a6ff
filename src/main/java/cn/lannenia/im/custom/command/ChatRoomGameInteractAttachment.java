/*
 * Chat-room attachment for "GAME_INTERACT_MSG" holding a game id and a toast text, set and read
 * through accessors.
 */
package cn.lannenia.im.custom.command;

import f41.l_2;
import f41.m_2;

public final class ChatRoomGameInteractAttachment extends ChatRoomBaseAttachment {


    private @m_2
    String game_id;
    private @m_2
    String toast;

    @Override
    public @m_2
    String getDesc(boolean isShort) {
        // Returns null whatever isShort is, so previews must tolerate a null description.
        return null;
    }

    @Override
    public int getType() {
        return 170;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "GAME_INTERACT_MSG";
    }

    public final @m_2
    String getGame_id() {
        return game_id;
    }

    public final @m_2
    String getToast() {
        return toast;
    }

    public final void setGame_id(@m_2 String gameId) {
        game_id = gameId;
    }

    public final void setToast(@m_2 String toast) {
        this.toast = toast;
    }
}
