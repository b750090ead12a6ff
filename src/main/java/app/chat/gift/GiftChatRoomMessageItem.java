/*
 * Right-side chat list row for gift chat-room messages: it reports its own view type and layout,
 * lets the parent provider bind the common parts of the row, then hands the gift fields to
 * GiftChatRoomViewHelper.
 */
package app.chat.gift;

import androidx.annotation.NonNull;

import app.chatroom.message.RightMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class GiftChatRoomMessageItem extends RightMessageProvider {

    public GiftChatRoomMessageItem() {
        super(0);
    }

    public GiftChatRoomMessageItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 25;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_gift_chat_room;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        // The common row is bound before the gift views are filled in.
        super.convert(helper, item, position);
        GiftChatRoomViewHelper.bindGiftChatRoomMessage(mContext, helper, item);
    }
}
