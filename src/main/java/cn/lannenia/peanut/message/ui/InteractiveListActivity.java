/*
 * Routed screen that fills the shared fragment-activity shell with an InteractiveNoticeFragment
 * and titles it with the interactive_notice string.
 */
package cn.lannenia.peanut.message.ui;

import android.os.Bundle;

import cn.lannenia.peanut.main.BaseFragmentActivity;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import sdk.app.base.fragment.BaseFragment;
import sdk.app.feature.message.list.InteractiveNoticeFragment;

/**
 * Interactive list.
 */
@Route(path = "/message/interactive/list")
public class InteractiveListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.interactive_notice));
    }


    @Override
    public BaseFragment createFragment() {
        // Builds a fresh fragment on every call rather than reusing a stored one.
        return new InteractiveNoticeFragment();
    }
}
