/*
 * A RecyclerView adapter for system messages that picks each row's view provider from the
 * message's own item type. It registers one provider, SystemMessageProvider.
 */
package cn.lannenia.peanut.module.message.ui.adapter;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.SystemMessage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import message.SystemMessageProvider;

import java.util.List;

public class SystemMessageAdapter extends MultipleItemRvAdapter<SystemMessage, BaseViewHolder> {

    public static final int VIEW_TYPE_DEFAULT = 1;

    public SystemMessageAdapter(@Nullable List<SystemMessage> data) {
        super(data);
        // finishInitialize runs after super has stored the data. In this library it builds
        // mProviderDelegate and calls registerItemProvider, which uses that delegate.
        finishInitialize();
    }

    @Override
    public int getViewType(SystemMessage systemMessage) {
        // The view type is whatever the message reports, so it is not tied to VIEW_TYPE_DEFAULT
        // here.
        return systemMessage.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(
                new SystemMessageProvider(0)
        );
    }
}
