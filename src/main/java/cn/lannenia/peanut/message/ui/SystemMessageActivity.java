/*
 * Routed screen that hosts a SystemMessageFragment in the shared fragment-activity shell and
 * titles it with the system_notice string.
 */
package cn.lannenia.peanut.message.ui;

import android.os.Bundle;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lannenia.base.fragment.BaseFragment;
import cn.lannenia.peanut.module.message.ui.SystemMessageFragment;

/**
 * System message.
 */
@Route(path = "/message/system_notice")
public class SystemMessageActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.system_notice));
    }

    @Override
    public BaseFragment createFragment() {
        // A new fragment is made on each call; nothing is cached in this class.
        return new SystemMessageFragment();
    }
}
