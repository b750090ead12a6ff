/*
 * Stateless click listener: each click hands the clicked view to the fragment class's static
 * openPrettyNumberShop, so no fragment instance is kept.
 */
package app.search;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.search.fragment.NewLantaRenSearchRecommendFragment;

public final class SearchRecommendHelpListener implements View.OnClickListener {
    public SearchRecommendHelpListener() {}

    @Override
    public final void onClick(View view) {
        NewLantaRenSearchRecommendFragment.openPrettyNumberShop(view);
    }

    public SearchRecommendHelpListener(int i) {}
}
