/*
 * Long-click handler bound to one comment: it passes that comment and the pressed view to
 * TrendChildCommentAdapter.playVoiceText.
 */
package trend.adapter;

import android.view.View;

import cn.lannenia.peanut.bean.trend.TrendCommentBean;
import cn.lannenia.peanut.module.trend.adapter.TrendChildCommentAdapter;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final TrendCommentBean comment;

    public CommentLongClickListener(TrendCommentBean trendCommentBean) {
        this.comment = trendCommentBean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        TrendChildCommentAdapter.playVoiceText(this.comment, view);
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // click for this press.
        return true;
    }
}
