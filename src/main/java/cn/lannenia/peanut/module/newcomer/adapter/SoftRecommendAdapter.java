/*
 * A looping recommendation carousel. When the list has items, the count is Integer.MAX_VALUE and
 * every position wraps modulo the list size, so scrolling never reaches an end. LantaRen items get
 * view type 0 and all other items get type 1, and one provider is registered for each kind. An
 * empty list reports a count of 0.
 */
package cn.lannenia.peanut.module.newcomer.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import f41.m_2;

import java.util.ArrayList;

import app.lucky.ui.SoftRecommendUserProvider;
import app.lucky.ui.LantaRenProvider;

import garratia.LantaRen;

public final class SoftRecommendAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {
    public SoftRecommendAdapter(@m_2 ArrayList<Object> arrayList) {
        super(arrayList);
        // Count and wrapping read dataList, which holds the list passed to the constructor. It is
        // assigned before finishInitialize runs.
        this.dataList = arrayList;
        finishInitialize();
    }

    @m_2
    public final ArrayList<Object> dataList;

    @Override
    public int getViewType(@m_2 Object item) {
        if (item instanceof LantaRen) {
            return 0;
        }
        return 1;
    }

    @Override
    @m_2
    public Object getItem(int position) {
        ArrayList<Object> arrayList = this.dataList;
        // With an empty list the position is forced to 0. Otherwise it wraps, so with 3 items
        // position 7 becomes 7 % 3 = 1.
        if (arrayList != null && arrayList.isEmpty()) {
            position = 0;
        } else {
            ArrayList<Object> arrayList2 = this.dataList;
            position %= arrayList2 != null ? arrayList2.size() : 0;
        }
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<Object> arrayList = this.dataList;
        if (arrayList != null && arrayList.isEmpty()) {
            position = 0;
        } else {
            ArrayList<Object> arrayList2 = this.dataList;
            // Uses the same wrapping as getItem, so the type and the item always come from the
            // same list slot.
            position %= arrayList2 != null ? arrayList2.size() : 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        ArrayList<Object> arrayList = this.dataList;
        // Integer.MAX_VALUE rows make the list appear endless. The wrapping in getItem and
        // getItemViewType maps each of them back into the real list.
        return arrayList != null && arrayList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new LantaRenProvider());
        mProviderDelegate.registerProvider(new SoftRecommendUserProvider());
    }
}
