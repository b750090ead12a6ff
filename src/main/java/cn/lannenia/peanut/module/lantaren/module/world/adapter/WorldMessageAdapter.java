/*
 * An adapter for world chat messages that picks a view type from each message's direction. It
 * registers an incoming provider and an outgoing provider to render the rows.
 */
package cn.lannenia.peanut.module.lantaren.module.world.adapter;

import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import annotations.Nullable2;

import java.util.ArrayList;

import lantaren.message.WorldInMessageProvider;
import lantaren.message.WorldOutMessageProvider;

/**
 * World chat adapter
 */
public final class WorldMessageAdapter extends MultipleItemRvAdapter<IMessageWrapper, BaseViewHolder> {

    /**
     * The adapter starts with an empty list. finishInitialize must run after construction, because
     * it sets up the provider delegate and calls registerItemProvider.
     */
    public WorldMessageAdapter() {
        super(new ArrayList<>());
        finishInitialize();
    }

    /**
     * A null model falls back to type 0. Direction 0 maps to type 2 and direction 1 maps to type
     * 1, so a message with direct 0 gets type 2. Any other direction gives 0.
     */
    @Override
    public int getViewType(@Nullable2 IMessageWrapper model) {
        if (model == null) {
            return 0;
        }
        switch (model.getDirect()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new WorldInMessageProvider());
        mProviderDelegate.registerProvider(new WorldOutMessageProvider());
    }
}
