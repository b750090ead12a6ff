/*
 * Binds a plain text chat row: the layout holds one content view, and convert copies the wrapped
 * message's text into it, with no attachment parsing and no click registration.
 */
package app.chat.item;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class BaseTextHolder extends BaseMessageProvider {
    public BaseTextHolder() {
        super(0);
    }

    public BaseTextHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        helper.setText(R.id.tv_content, item.getMessage());
    }
}
