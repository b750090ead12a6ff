/*
 * Left-side (incoming) chat row for gift messages: it supplies its view type and layout, binds the
 * common body through convertBody, then fills gift name, count and icon via GiftMessageViewHelper.
 */
package app.chat.gift;

import androidx.annotation.NonNull;

import app.chatroom.message.LeftMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class GiftInMessageItem extends LeftMessageProvider {
    public GiftInMessageItem() {
        super(0);
    }

    public GiftInMessageItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_gift_in;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        // Unlike the outgoing row, which uses the full parent convert, this row binds only the
        // body and passes false.
        super.convertBody(helper, item, position,false);
        GiftMessageViewHelper.bindGiftMessage(helper,item);
    }
}
