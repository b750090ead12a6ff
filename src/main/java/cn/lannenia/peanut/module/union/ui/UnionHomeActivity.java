/*
 * Routed activity hosting one UnionHomeFragment, which is built with the activity and returned by
 * createFragment. Because of that, refreshHome (which hides the task red point) and reloadHome
 * reach that same instance. It turns off fitting system windows and the bottom line.
 */
package cn.lannenia.peanut.module.union.ui;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/me/union_home")
public final class UnionHomeActivity extends BaseFragmentActivity {

    @androidx.annotation.NonNull
    public final UnionHomeFragment fragment = new UnionHomeFragment();

    @androidx.annotation.NonNull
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
        // The home is loaded with needTrack left at its default (false).
        fragment.loadUnionHome(false);
    }
}
