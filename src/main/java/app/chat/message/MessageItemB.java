/*
 * Binds an outgoing group-chat voice row. After the base class binds, a tap on root_item reaches
 * the adapter's child click listener, and MessageMenuHelper.bind finishes the row.
 */
package app.chat.message;

import androidx.annotation.NonNull;

import app.chat.group.GroupOutMessageBase;
import app.chat.voice.MessageMenuHelper;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Outgoing voice message of a group chat (view type 4); MessageItemA is the incoming one.
 */
public class MessageItemB extends GroupOutMessageBase {

    public MessageItemB(int i) {
        super();
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_voice_out;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.root_item);
        // False here, true in MessageItemA; the two convert methods differ only in this flag,
        // their base class and their layout.
        MessageMenuHelper.bind(mContext, helper, data, false);
    }
}
