/*
 * Routed screen that hosts a CostumeDetailsFragment. It turns off system window fitting, the dark
 * status bar and the bottom line.
 */
package cn.lannenia.peanut.module.user.costume.ui;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import nullness.NonNull2;

@Route(path = "/me/costume_details")
public final class CostumeDetailsActivity extends BaseFragmentActivity {

    @NonNull2
    @Override
    public Fragment createFragment() {
        return new CostumeDetailsFragment();
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    /**
     * Returns false to opt out of a dark status bar style.
     */
    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }
}
