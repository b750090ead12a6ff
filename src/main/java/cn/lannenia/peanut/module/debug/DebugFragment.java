/*
 * Debug host screen whose createFragment supplies a new UnionInviteSuccessFragment on each call
 * and which, once the base onCreate finishes, sets the root background to the color_191724
 * resource.
 */
package cn.lannenia.peanut.module.debug;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.union.ui.UnionInviteSuccessFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DebugFragment extends BaseFragmentActivity {

    @NotNull
    @Override
    public Fragment createFragment() {
        return new UnionInviteSuccessFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootBackgroundColor(R.color.color_191724);
    }
}
