/*
 * Hosts a MedalWallFragment, passing on the target user id from the launching intent. The bottom
 * line is hidden and the layout does not fit system windows.
 */
package cn.lannenia.peanut.module.user.medal;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.user.medal.ui.MedalWallFragment;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class MedalWallActivity extends BaseFragmentActivity {

    @NotNull
    @Override
    public Fragment createFragment() {
        Fragment fragment = new MedalWallFragment();
        // Reads targetUid as a long with a default of 0L, so a missing extra reaches the fragment
        // as 0 rather than being left out of the arguments.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("targetUid", getIntent().getLongExtra("targetUid", 0L))));
        return fragment;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

}
