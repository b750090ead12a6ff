/*
 * Binds the highlight-time list's record rows by setting each record's message on the row's root
 * view, which is cast to a TextView.
 */
package highlight;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.peanut.bean.HighlightTimeRecordsBean;
import cn.lannenia.sweet.R;

/**
 * The highlight-time list's record row (view type 1): the record's message.
 */
public class HighlightTimeProviderB extends BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder> {

    public HighlightTimeProviderB(int ignored) {
    }

    @Override
    public int viewType() {
        // Type 1 keeps these rows apart from the day headers (0) and the empty placeholder (-1) in
        // the same list.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.highlight_time_fragment_content;
    }

    /**
     * The root view of the content layout must itself be the TextView for this cast to hold.
     */
    @Override
    public void convert(DefaultViewHolder helper, HighlightTimeRecordsBean data, int position) {
        ((TextView) helper.itemView).setText(data.getMessage());
    }
}
