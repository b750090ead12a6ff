/*
 * Binds the highlight-time list's empty-state row. Nothing in the record it is given is read.
 */
package highlight;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.peanut.bean.HighlightTimeRecordsBean;
import cn.lannenia.sweet.R;

/**
 * The highlight-time list's placeholder row (view type -1), shown alone when there are no
 * records.
 */
public class HighlightTimeProviderC extends BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder> {

    public HighlightTimeProviderC(int ignored) {
    }

    @Override
    public int viewType() {
        // -1 keeps this type distinct from the header (0) and record (1) providers.
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.highlight_time_fragment_empty;
    }

    @Override
    public void convert(DefaultViewHolder helper, HighlightTimeRecordsBean data, int position) {
        // The text comes from a fixed string resource, so every placeholder row shows the same
        // hint whatever data holds.
        helper.setText(R.id.tv_empty, R.string.hint_highlight_time_empty);
    }
}
