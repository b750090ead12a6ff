/*
 * Shows recent contacts and recent chats in one list, picking a row provider for each item from
 * that item's own type value.
 */
package cn.lannenia.peanut.message.adapter;

import com.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import app.core.feature.message.contact.RecentChatItemProvider;
import app.core.feature.message.contact.RecentContactItemProvider;

import java.util.List;

public class RecentContactAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {



    public RecentContactAdapter(List<IMessageWrapper> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(IMessageWrapper messageWrapper) {
        // Each wrapper's item type must match a type handled by one of the two providers
        // registered below.
        return messageWrapper.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecentContactItemProvider());
        mProviderDelegate.registerProvider(new RecentChatItemProvider());
    }
}
