/*
 * Turns a list long click into a call to UserIvListManager.startDragIfEditable, passing the item
 * touch helper it was built with along with the adapter, view and position.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemLongClickDragListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final UserIvListManager owner;
    public final ItemTouchHelper helper;

    public ItemLongClickDragListener(UserIvListManager userIvListManager, ItemTouchHelper itemTouchHelper) {
        this.owner = userIvListManager;
        this.helper = itemTouchHelper;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The owner's return value becomes the long-click result.
        return this.owner.startDragIfEditable(this.helper, baseQuickAdapter, view, position);
    }
}
