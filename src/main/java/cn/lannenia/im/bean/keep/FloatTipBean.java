package cn.lannenia.im.bean.keep;

/**
 * A tip floating over the chat's input box: its text, and after how many seconds it closes by
 * itself.
 */
public class FloatTipBean {
    public String remind_tip;
    public int auto_close_seconds;
}
