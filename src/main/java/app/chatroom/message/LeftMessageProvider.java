/*
 * Incoming-message row: it inflates the avatar layout for received messages, keeps the left-side
 * binding from MessageProvider and never shows read status.
 */
package app.chatroom.message;

import cn.lannenia.im.R;

public abstract class LeftMessageProvider  extends MessageProvider {

    public LeftMessageProvider() {
    }

    public LeftMessageProvider(int ignored) {
        super(ignored);
    }
    @Override
    public int layout() {
        return R.layout.list_item_message_with_avatar_in;
    }

    @Override
    public boolean supportsReadStatus() {
        return false;
    }

}
