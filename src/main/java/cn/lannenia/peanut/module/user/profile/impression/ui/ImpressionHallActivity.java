/*
 * Hosts ImpressionHallFragment inside the base fragment activity, reachable through the ARouter
 * path on the class. It forwards the target user id from the launching intent to the fragment.
 */
package cn.lannenia.peanut.module.user.profile.impression.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import f41.l_2;

@Route(path = "/me/impression")
public final class ImpressionHallActivity extends BaseFragmentActivity {

    @Override
    @l_2
    public Fragment createFragment() {
        Fragment impressionHallFragment = new ImpressionHallFragment();
        Bundle bundle = new Bundle();
        // If the launch has no target_uid extra, 0L is passed on to the fragment.
        bundle.putLong("target_uid", getIntent().getLongExtra("target_uid", 0L));
        impressionHallFragment.setArguments(bundle);
        return impressionHallFragment;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }
}
