/*
 * Routed /me/garage screen that reads the target uid from its intent and passes it to a
 * GarageListFragment as the uid argument.
 */
package cn.lannenia.peanut.module.user;

import android.os.Bundle;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import f41.l_2;
import f41.m_2;

@Route(path = "/me/garage")
public final class GarageListActivity extends BaseFragmentActivity {
    public boolean isOwnGarage;
    public long targetUid;

    @Override
    public boolean isBottomLineVisible() {
        return true;
    }

    @Override
    public void onCreate(@m_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @l_2
    public BaseFragment createFragment() {
        Bundle bundle = new Bundle();
        this.targetUid = getIntent().getLongExtra("uid", 0L);
        // isOwnGarage is true when this int extra is absent or 0.
        this.isOwnGarage = getIntent().getIntExtra("", 0) == 0;
        // The uid is copied back into the intent as targetUid, so code reading this activity's
        // intent later finds it under that key.
        getIntent().putExtra("targetUid", this.targetUid);
        bundle.putLong("uid", this.targetUid);
        BaseFragment baseFragment = new GarageListFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }
}
