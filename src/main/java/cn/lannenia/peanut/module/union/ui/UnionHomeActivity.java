package cn.lannenia.peanut.module.union.ui;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/me/union_home")
public final class UnionHomeActivity extends BaseFragmentActivity {

    @f41.NonNull2
    public final UnionHomeFragment fragment = new UnionHomeFragment();

    @f41.NonNull2
    @Override
    public Fragment createFragment() {
        return fragment;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    public final void refreshHome() {
        fragment.hideTaskRedPoint();
    }

    public final void reloadHome() {
        // loadData with its first argument left at the default (mask 1)
        UnionHomeFragment.loadData(fragment, false, 1, null);
    }
}
