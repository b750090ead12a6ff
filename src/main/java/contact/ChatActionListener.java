/*
 * ContactHelper calls onAccountChanged after caching new info, and onAccountRemoved when a
 * conversation is deleted.
 */
package contact;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天页向 {@link ContactHelper} 注册：会话对方的资料变了、会话被删了时得到通知。
 */
public interface ChatActionListener {

    void onAccountChanged(String account);

    void onAccountRemoved(String account);

    void onMessageReceived(IMMessage msg);
}
