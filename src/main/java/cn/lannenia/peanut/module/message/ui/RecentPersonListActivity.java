/*
 * Routed screen at /message/recent_person that shows a recent-person list under the recent_person
 * title; createFragment builds a new RecentPersonFragment on each call.
 */
package cn.lannenia.peanut.module.message.ui;

import android.os.Bundle;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

@Route(path = "/message/recent_person")
public class RecentPersonListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.recent_person));
    }

    @Override
    public BaseFragment createFragment() {
        return new RecentPersonFragment();
    }
}
