/*
 * Callback that receives a result code and MessageCheck data.
 */
package app.chat2;

import cn.lannenia.im.bean.MessageCheck;

public interface MessageCheckListener {
    void onMessageChecked(int code, MessageCheck data);
}
