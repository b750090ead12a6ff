/*
 * Carries a quick-match prompt for a game, typed 220 with msg type GAME_QUICK_MATCH_PROMPT. It
 * holds title, content, tip, cancel and match text, an optional mode and a countdown value, each
 * read and written through plain getters and setters.
 */
package cn.lannenia.im.custom.command;

import f41.l_2;
import f41.m_2;

public final class GameQuickMatchPromptAttachment extends ChatRoomBaseAttachment {
    public GameQuickMatchPromptAttachment() {
    }

    @m_2
    private String cancel_txt;
    @m_2
    private String content;
    @m_2
    private String match_txt;
    /**
     * Boxed, so an absent mode stays null instead of reading as 0; callers must handle null.
     */
    @m_2
    private Integer mode_ex;
    /**
     * Starts at 5 on construction and, being a primitive, is never null; setSec stores any value
     * without a range check, including zero or negatives.
     */
    private int sec = 5;
    @m_2
    private String tip;
    @m_2
    private String title;

    @m_2
    public final String getCancel_txt() {
        return cancel_txt;
    }

    @m_2
    public final String getContent() {
        return content;
    }

    /**
     * Always empty; the prompt text lives in the fields above.
     */
    @l_2
    @Override
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @m_2
    public final String getMatch_txt() {
        return match_txt;
    }

    @m_2
    public final Integer getMode_ex() {
        return mode_ex;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "GAME_QUICK_MATCH_PROMPT";
    }

    public final int getSec() {
        return sec;
    }

    @m_2
    public final String getTip() {
        return tip;
    }

    @m_2
    public final String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 220;
    }

    public final void setCancel_txt(@m_2 String cancelTxt) {
        cancel_txt = cancelTxt;
    }

    public final void setContent(@m_2 String text) {
        content = text;
    }

    public final void setMatch_txt(@m_2 String matchTxt) {
        match_txt = matchTxt;
    }

    public final void setMode_ex(@m_2 Integer modeEx) {
        mode_ex = modeEx;
    }

    public final void setSec(int seconds) {
        sec = seconds;
    }

    public final void setTip(@m_2 String tipText) {
        tip = tipText;
    }

    public final void setTitle(@m_2 String titleText) {
        title = titleText;
    }
}
