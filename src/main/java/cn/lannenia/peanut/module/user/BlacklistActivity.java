/*
 * Routed screen at /setting/blacklist that hosts a BlacklistFragment under a titled header with
 * back-button type 1, fitting system windows.
 */
package cn.lannenia.peanut.module.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import f41.l_2;
import f41.m_2;

@Route(path = "/setting/blacklist")
public final class BlacklistActivity extends BaseFragmentActivity {
    /**
     * Returns a new fragment on each call, like createFragment; neither keeps a reference.
     */
    @l_2
    public BaseFragment createFragment2() {
        return new BlacklistFragment();
    }

    @Override
    public Fragment createFragment() {
        return new BlacklistFragment();
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void onCreate(@m_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.txt_black_sheet_management));
        setSecondaryTextColor(R.color.color_333333);
        setBackButtonType(1);
    }
}
