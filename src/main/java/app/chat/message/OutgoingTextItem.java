/*
 * Binds outgoing text messages by running the parent right-side binding and then
 * MessageBubbleBinder with the flag true, using the outgoing text layout and view type 2.
 */
package app.chat.message;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.chatroom.message.RightMessageProvider;

public class OutgoingTextItem extends RightMessageProvider {

    public OutgoingTextItem() {
        super(0);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper item, int position) {
        super.convert(holder, item, position);
        MessageBubbleBinder.bind(mContext, holder, item, true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_text_out;
    }

    @Override
    public int viewType() {
        return 2;
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the parent.
     */
    public OutgoingTextItem(int i) {
        super(0);
    }
}
