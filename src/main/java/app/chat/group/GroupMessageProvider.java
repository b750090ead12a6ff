/*
 * Abstract row provider for group messages in a multi-type list adapter. A click callback is
 * stored through the setter. On each row click the base handling runs first, and then the message
 * is passed to collectGarbage, but only when the stored callback also implements
 * ActivityStatusCallback. Subclasses supply the row layout and binding.
 */
package app.chat.group;

import cn.lannenia.im.bean.group.union.GroupMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ActivityStatusCallback;
import app.util.ClickCallback;

public abstract class GroupMessageProvider extends BaseItemProvider<GroupMessageWrapper, DefaultViewHolder> {
    public ClickCallback clickListener;

    public GroupMessageProvider() {}

    @Override
    public void onClick(DefaultViewHolder helper, GroupMessageWrapper message, int position) {
        super.onClick(helper, message, position);
        // A null or plain ClickCallback fails this test, so nothing beyond the base click handling
        // happens for it.
        if (clickListener instanceof ActivityStatusCallback) {
            ((ActivityStatusCallback) clickListener).collectGarbage(message);
        }
    }

    public void setOnClickItemListener(ClickCallback onClickListener) {
        this.clickListener = onClickListener;
    }

    public GroupMessageProvider(int i) {}
}
