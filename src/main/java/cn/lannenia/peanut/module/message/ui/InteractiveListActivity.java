/*
 * Routed screen at /message/interactive/list that hosts an interaction-notice list under the
 * interactive_notice title. Both factory methods return a new InteractiveFragment, so the base
 * activity gets the same list from whichever one it calls.
 */
package cn.lannenia.peanut.module.message.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import annotations.NonNull2;
import annotations.Nullable2;

@Route(path = "/message/interactive/list")
public final class InteractiveListActivity extends BaseFragmentActivity {

    @NonNull2
    public BaseFragment createBaseFragment() {
        return new InteractiveFragment();
    }


    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSecondaryText(getString(R.string.interactive_notice));
    }

    @Override
    public Fragment createFragment() {
        return new InteractiveFragment();
    }
}
