/*
 * Multi-type adapter base that first lets the library handle view detach and recycle events. It
 * then forwards each event to every registered item provider that implements SafeItemProvider.
 */
package cn.lannenia.peanut.util;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.utils.SafeItemProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public abstract class CustomMultipleItemRvAdapter<T, V extends BaseViewHolder> extends MultipleItemRvAdapter<T, V> {

    public CustomMultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull V holder) {
        super.onViewDetachedFromWindow(holder);
        // Providers are read from the delegate's SparseArray by index, and valueAt visits every
        // registered provider whatever its view-type key. Each matching provider receives the same
        // holder, not only the provider that bound it.
        SparseArray<BaseItemProvider> providers = mProviderDelegate.getItemProviders();
        for (int i = 0, count = providers.size(); i < count; i++) {
            BaseItemProvider provider = providers.valueAt(i);
            if (provider instanceof SafeItemProvider) {
                ((SafeItemProvider) provider).onViewDetachedFromWindow(holder);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull V holder) {
        super.onViewRecycled(holder);
        // Same forwarding as on detach, run after the library's own recycle handling.
        SparseArray<BaseItemProvider> providers = mProviderDelegate.getItemProviders();
        for (int i = 0, count = providers.size(); i < count; i++) {
            BaseItemProvider provider = providers.valueAt(i);
            if (provider instanceof SafeItemProvider) {
                ((SafeItemProvider) provider).onViewRecycled(holder);
            }
        }
    }

    public CustomMultipleItemRvAdapter(List list, int i) {
        super(list);
    }
}
