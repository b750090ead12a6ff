/*
 * Outgoing-message row: it inflates the avatar layout for sent messages and binds it through
 * convertBody with right set to true. As a result nickname and gender stay hidden, while read and
 * send status still apply.
 */
package app.chatroom.message;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public abstract class RightMessageProvider extends MessageProvider {

    public RightMessageProvider() {
    }

    public RightMessageProvider(int ignored) {
        super(ignored);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convertBody(holder, data, position, true);
    }

    @Override
    public int layout() {
        return R.layout.list_item_message_with_avatar_out;
    }

}
