// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter (com.chad.library.adapter.base),
// which the registry doesn't serve: a list whose rows each get the item provider registered for their
// view type, which makes, binds and handles the clicks of that row.
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers: a subclass calls it once its own fields are set. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    /** The view type of the item, which picks its provider. */
    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : -255;
    }

    private BaseItemProvider provider(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no item provider for view type " + viewType);
        }
        provider.mContext = mContext;
        provider.mData = mData;
        return provider;
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convertPayloads(V helper, T item, List<Object> payloads) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        provider.convertPayloads(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount(), payloads);
    }

    /** A row's click and long-press go to the adapter's listener where one is set, else to its provider. */
    @Override
    @SuppressWarnings("unchecked")
    protected void bindViewClickListener(final V holder) {
        if (holder == null) {
            return;
        }
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION || position >= mData.size()) {
                return;
            }
            if (getOnItemClickListener() != null) {
                setOnItemClick(v, position);
            } else {
                provider(holder.getItemViewType()).onClick(holder, mData.get(position), position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION || position >= mData.size()) {
                return false;
            }
            if (getOnItemLongClickListener() != null) {
                return setOnItemLongClick(v, position);
            }
            return provider(holder.getItemViewType()).onLongClick(holder, mData.get(position), position);
        });
    }
}
