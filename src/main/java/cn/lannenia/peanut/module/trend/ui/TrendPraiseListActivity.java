/*
 * Routed screen for the users who liked a post. It reads the post id from the launch intent and
 * passes it to a TrendPraiseListFragment through its arguments.
 */
package cn.lannenia.peanut.module.trend.ui;

import android.os.Bundle;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

@Route(path = "/trend/praise_user_list")
public final class TrendPraiseListActivity extends BaseFragmentActivity {
    public long trendId;

    @Override
    public BaseFragment createFragment() {
        Bundle bundle = new Bundle();
        // The id is forwarded under the same "trend_id" key that the intent carries.
        bundle.putLong("trend_id", this.trendId);
        TrendPraiseListFragment trendPraiseListFragment = new TrendPraiseListFragment();
        trendPraiseListFragment.setArguments(bundle);
        return trendPraiseListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSecondaryText(getString(R.string.txt_give_like_user));
        setRootBackgroundResource(R.color.color_f7f8fa);
        // When the extra is absent, trendId becomes 0.
        this.trendId = getIntent().getLongExtra("trend_id", 0L);
    }
}
