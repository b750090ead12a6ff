package cn.lannenia.im.bean.keep;

/**
 * The card shown at the head of a one-to-one chat, as the chat info carries it; the chat screens
 * hand it on from ChatInfo to SingleChatInfo and read none of its fields.
 */
public class ChatCardInfo {
}
