/*
 * A full-screen activity reachable through the ARouter path on the class. It hosts
 * ValviTraShopFragment, hides the bottom line and turns off system-window fitting.
 */
package cn.lannenia.peanut.module.pretty;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.pretty.ui.ValviTraShopFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import f41.l_2;

/**
 * 靓号
 * */
@Route(path = "/pretty/num/shop")
public final class ValviTraShopActivity extends BaseFragmentActivity {

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @l_2
    @Override
    public Fragment createFragment() {
        // Each call returns a new fragment, so no fragment state is shared between calls.
        return new ValviTraShopFragment();
    }
}
