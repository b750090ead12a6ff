/*
 * Click listener bound to a search-recommend fragment; each click ignores the view and asks that
 * fragment to show its clear-recent-watch dialog.
 */
package app.search;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.search.fragment.NewLantaRenSearchRecommendFragment;

public final class SearchRecommendRefreshListener implements View.OnClickListener {
    public final NewLantaRenSearchRecommendFragment fragment;

    public SearchRecommendRefreshListener(NewLantaRenSearchRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showClearRecentWatchDialog();
    }
}
