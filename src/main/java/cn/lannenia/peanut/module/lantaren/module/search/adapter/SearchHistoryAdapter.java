/*
 * A list adapter that shows search history strings, one item layout per string.
 */
package cn.lannenia.peanut.module.lantaren.module.search.adapter;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    /**
     * Each item's string is written into the id_tv text view of its row.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.id_tv, item);
    }
}
