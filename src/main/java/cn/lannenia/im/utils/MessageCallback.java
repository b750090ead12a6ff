/*
 * Callback that receives one message wrapper per call.
 */
package cn.lannenia.im.utils;

import cn.lannenia.im.bean.IMessageWrapper;

public interface MessageCallback {
    void onMessage(IMessageWrapper message);
}
