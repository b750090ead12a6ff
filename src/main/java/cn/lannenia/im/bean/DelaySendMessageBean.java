package cn.lannenia.im.bean;

/**
 * A text message kept under "delay_send_message" to be sent once the chat with account nim opens
 * again.
 */
public class DelaySendMessageBean {
    public String nim;
    public String content;
}
