package cn.lannenia.peanut.module.setting.ui.vip;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import f41.l_2;

/**
 * Opened by this route path. The screen hosts CUCydaZaFragment with no bottom line and no
 * system-window fitting.
 */
@Route(path = "/vip/setting")
public final class CUCydaZaActivity extends BaseFragmentActivity {

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @l_2
    @Override
    public Fragment createFragment() {
        return new CUCydaZaFragment();
    }
}
