/*
 * Routed screen that hosts a RecentPersonFragment in the shared fragment-activity shell, titles it
 * recent_person and supplies its own statistics arguments.
 */
package cn.lannenia.peanut.message.ui;

import android.os.Bundle;

import cn.lannenia.peanut.main.BaseFragmentActivity;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import sdk.app.base.fragment.BaseFragment;
import sdk.app.common.stats.StatisticsUtils;
import sdk.app.feature.message.list.RecentPersonFragment;

import org.json.JSONObject;

/**
 * Recent person.
 */
@Route(path = "/message/recent_person")
public class RecentPersonListActivity extends BaseFragmentActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.recent_person));
    }

    @Override
    public JSONObject getStatisticsArgs() {
        // The two values are handed straight to StatisticsUtils.buildArgs; altering either changes
        // what this screen reports for statistics.
        return StatisticsUtils.buildArgs(-2L, 2);
    }

    @Override
    public BaseFragment createFragment() {
        return new RecentPersonFragment();
    }
}
