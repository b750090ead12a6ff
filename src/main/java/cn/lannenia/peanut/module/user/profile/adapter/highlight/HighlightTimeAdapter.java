/*
 * Renders highlight-time records in a RecyclerView, choosing a row layout for each record through
 * item providers. The constructor calls finishInitialize, which in this adapter library runs
 * registerItemProvider to fill mProviderDelegate. After that, getViewType maps each record to the
 * provider registered for its item type.
 */
package cn.lannenia.peanut.module.user.profile.adapter.highlight;

import cn.lannenia.peanut.bean.HighlightTimeRecordsBean;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import f41.m_2;

import java.util.ArrayList;

import highlight.HighlightTimeProviderA;
import highlight.HighlightTimeProviderB;
import highlight.HighlightTimeProviderC;

public final class HighlightTimeAdapter extends MultipleItemRvAdapter<HighlightTimeRecordsBean, DefaultViewHolder> {

    public HighlightTimeAdapter(@m_2 ArrayList<HighlightTimeRecordsBean> arrayList) {
        super(arrayList);
        finishInitialize();
    }
 
    @Override
    public int getViewType(@m_2 HighlightTimeRecordsBean highlightTimeRecordsBean) {
        // A null record falls back to view type 0 instead of throwing.
        if (highlightTimeRecordsBean != null) {
            return highlightTimeRecordsBean.getItemType();
        }
            return 0;
    }
 
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HighlightTimeProviderC(0));
        mProviderDelegate.registerProvider(new HighlightTimeProviderA(0));
        mProviderDelegate.registerProvider(new HighlightTimeProviderB(0));
    }
}
