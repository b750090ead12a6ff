// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemDragListener (com.chad.library.adapter.base.listener),
// which the registry doesn't serve: told when a row's drag starts, moves it and ends.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
