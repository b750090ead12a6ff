/*
 * Shows ClassicGiftGroupFragment in the base fragment activity with a custom root background, no
 * system-window fitting and no bottom line.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import f41.l_2;
import f41.m_2;

public final class ClassicGiftGroupActivity extends BaseFragmentActivity {
 
    @Override
    @l_2
    public Fragment createFragment() {
        return new ClassicGiftGroupFragment();
    }
 
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }
 
    @Override
    public void onCreate(@m_2 Bundle bundle) {
        // Android requires the call to super.onCreate in this override, and the background and
        // bottom line are changed only after it.
        super.onCreate(bundle);
        setRootBackgroundResource(R.drawable.classic_gift_group_bg);
        hideBottomLine();
    }
}
