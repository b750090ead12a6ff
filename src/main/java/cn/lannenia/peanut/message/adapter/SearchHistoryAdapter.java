/*
 * Shows each past search string as a plain text row from item_search_history, written into the
 * id_tv view.
 */
package cn.lannenia.peanut.message.adapter;

import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 搜索
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.id_tv, item);
    }
}
