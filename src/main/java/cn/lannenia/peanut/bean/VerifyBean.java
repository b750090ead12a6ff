package cn.lannenia.peanut.bean;

/**
 * Whether chatting needs the message verification (chat_switch 1).
 */
public class VerifyBean {
    public int chat_switch;
}
