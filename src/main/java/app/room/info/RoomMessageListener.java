/*
 * Callback pair told when a message wrapper is added or removed.
 */
package app.room.info;

import cn.lannenia.im.bean.IMessageWrapper;

/**
 * 消息监听
 */
public interface RoomMessageListener {
    void onMessageAdded(IMessageWrapper message);
    void onMessageRemoved(IMessageWrapper message);

}
