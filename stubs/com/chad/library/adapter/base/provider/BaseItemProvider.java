// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemProvider (com.chad.library.adapter.base.provider),
// which the registry doesn't serve: the maker and binder of one view type's rows in a
// MultipleItemRvAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The list's context and data, set by the adapter before each row is made or bound. */
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }

    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
