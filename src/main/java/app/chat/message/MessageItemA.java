/*
 * Binds an incoming group-chat voice row. The base class fills the common parts first. Then a tap
 * on root_item is routed to the adapter's child click listener, and MessageMenuHelper.bind
 * finishes the row.
 */
package app.chat.message;

import androidx.annotation.NonNull;

import app.chat.group.GroupInMessageBase;
import app.chat.voice.MessageMenuHelper;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Incoming voice message of a group chat (view type 3); MessageItemB is the outgoing one.
 */
public class MessageItemA extends GroupInMessageBase {

    public MessageItemA(int i) {
        super();
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_voice_in;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.root_item);
        // Passes true where MessageItemB passes false; note that the image items use the opposite
        // values for the same directions.
        MessageMenuHelper.bind(mContext, helper, data, true);
    }
}
