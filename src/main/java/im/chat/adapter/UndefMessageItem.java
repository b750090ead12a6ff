/*
 * Message provider that inflates the undefined-message layout, binds nothing, and reports view
 * type -1; both constructors pass 0 to the base provider.
 */
package im.chat.adapter;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class UndefMessageItem extends BaseMessageProvider {
    public UndefMessageItem() {
        super(0);
    }

    @Override
    public int layout() {
        return R.layout.layout_item_message_undef;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        // Nothing is bound for undefined messages.
    }

    /**
     * Has an empty body and is not an override, so calling it binds nothing either.
     */
    public void bindUndefMessage(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
    }

    @Override
    public int viewType() {
        return -1;
    }

    public UndefMessageItem(int ignored) {
        super(0);
    }
}
