package cn.lannenia.peanut.bean.func;

/**
 * The answer of api/online/status for a chat's peer; the chat screen reads none of its fields.
 */
public class OnlineStatus {
}
