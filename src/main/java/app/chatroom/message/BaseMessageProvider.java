package app.chatroom.message;

import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ActivityStatusCallback;
import app.util.ClickCallback;

/**
 * Base for chat message rows that holds the row click callback.
 */
public abstract class BaseMessageProvider  extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    public ClickCallback clickListener;

    @Override
    public void onClick(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.onClick(helper, data, position);
        // The default click handling runs first. Only callbacks that also implement
        // ActivityStatusCallback receive the clicked message.
        if (clickListener instanceof ActivityStatusCallback) {
            ((ActivityStatusCallback) clickListener).collectGarbage(data);
        }
    }

    public void setOnClickItemListener(ClickCallback listener) {
        clickListener = listener;
    }
}
