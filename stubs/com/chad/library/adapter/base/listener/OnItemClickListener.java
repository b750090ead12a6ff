// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener
// (com.chad.library.adapter.base.listener), which the registry doesn't serve: a row click listener
// that a subclass fills in through onSimpleItemClick, handed to the adapter's setOnItemClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
