/*
 * Shows a single chat's trend entries in a two-type list. Ordinary entries are drawn by the image
 * provider, and an entry flagged as more is drawn by the more provider.
 */
package cn.lannenia.im.ui.adapter;

import cn.lannenia.im.bean.keep.ChatTrendImageInfo;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import nullness.Nullable2;

import im.chat.adapter.SingleChatTrendImageProvider;
import im.chat.adapter.SingleChatTrendMoreProvider;

import java.util.List;

public final class SingleChatTrendItemAdapter extends MultipleItemRvAdapter<ChatTrendImageInfo, DefaultViewHolder> {

    public SingleChatTrendItemAdapter(@Nullable2 List<ChatTrendImageInfo> data) {
        super(data);

        // Registers the providers from registerItemProvider, so it has to run after super(data).
        finishInitialize();
    }

    @Override
    public int getViewType(@Nullable2 ChatTrendImageInfo bean) {
        // A null bean gets view type 1, like an ordinary image. Only a non-null bean whose isMore
        // returns true gets view type 2.
        return bean != null && bean.isMore() ? 2 : 1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SingleChatTrendImageProvider());
        mProviderDelegate.registerProvider(new SingleChatTrendMoreProvider());
    }
}
