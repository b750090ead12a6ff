/*
 * Hosts MineValviTraListFragment with system-window fitting turned off. Once the base onCreate has
 * run, it styles the top bar with a resource title in white, sets back button type 3 and gives the
 * root a light purple background.
 */
package cn.lannenia.peanut.module.pretty.ui.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.util.UiUtils;

import f41.l_2;
import f41.m_2;

public final class MineValviTraListActivity extends BaseFragmentActivity {

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @l_2
    @Override
    public Fragment createFragment() {
        return new MineValviTraListFragment();
    }

    @Override
    public void onCreate(@m_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(UiUtils.getString(R.string.txt_pretty_num_mine));
        setSecondaryTextColor(R.color.white);
        setBackButtonType(3);
        setRootBackgroundColor(R.color.color_e4cbff);
        // Runs last, after every other top bar setting has been applied.
        adjustTopBarForStatusBar();
    }
}
