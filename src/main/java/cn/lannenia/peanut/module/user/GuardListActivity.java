/*
 * Routed /me/gurad_list screen that hands the intent's uid to a GuardListFragment and records
 * whether it equals AccountManager.getUid4().
 */
package cn.lannenia.peanut.module.user;

import android.os.Bundle;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import f41.l_2;

import app.chat.safe.AccountManager;

@Route(path = "/me/gurad_list")
public final class GuardListActivity extends BaseFragmentActivity {
    public boolean isMyself;
    public long uid;

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    @l_2
    public BaseFragment createFragment() {
        Bundle bundle = new Bundle();
        // A missing uid extra gives 0, which is then compared like any other value.
        this.uid = getIntent().getLongExtra("uid", 0L);
        this.isMyself = this.uid == AccountManager.getUid4();
        // The result is written back into the intent as is_myself for code that reads this
        // activity's intent.
        getIntent().putExtra("is_myself", this.isMyself);
        bundle.putLong("uid", this.uid);
        BaseFragment baseFragment = new GuardListFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }
}
