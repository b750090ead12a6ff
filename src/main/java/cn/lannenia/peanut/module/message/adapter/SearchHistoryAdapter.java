/*
 * Shows each search-history string in the single text view of the item_search_history row, once
 * per bound row.
 */
package cn.lannenia.peanut.module.message.adapter;

import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.id_tv, item);
    }
}
