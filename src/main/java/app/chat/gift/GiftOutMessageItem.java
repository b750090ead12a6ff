/*
 * Right-side (outgoing) chat row for gift messages: it supplies its view type and layout, turns
 * off read status, binds the common row through the parent convert, then fills gift details via
 * GiftMessageViewHelper.
 */
package app.chat.gift;

import androidx.annotation.NonNull;

import app.chatroom.message.RightMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class GiftOutMessageItem extends RightMessageProvider{
    public GiftOutMessageItem() {
        super(0);
    }

    public GiftOutMessageItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_gift_out;
    }

    @Override
    public boolean supportsReadStatus() {
        return false;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        GiftMessageViewHelper.bindGiftMessage(helper,item);
    }
}
