/*
 * Binds the highlight-time list's day-header rows: the record's item title is set on the row's
 * root view, which is cast to a TextView.
 */
package highlight;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.peanut.bean.HighlightTimeRecordsBean;
import cn.lannenia.sweet.R;

/**
 * The highlight-time list's day header (view type 0): the title the records of one day share.
 */
public class HighlightTimeProviderA extends BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder> {

    /**
     * The argument is never read, so the view type stays fixed at 0.
     */
    public HighlightTimeProviderA(int ignored) {
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.highlight_time_fragment_title;
    }

    /**
     * The cast requires the header layout's root itself to be a TextView. Any other root throws
     * ClassCastException.
     */
    @Override
    public void convert(DefaultViewHolder helper, HighlightTimeRecordsBean data, int position) {
        ((TextView) helper.itemView).setText(data.getItemTitleStr());
    }
}
