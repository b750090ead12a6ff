/*
 * Routed activity at /family/my_join_list that hosts FamilyMyJoinListFragment with system-window
 * fitting off. onCreate styles the inherited title bar with start-aligned my-family text in a
 * translucent dark colour, a custom back icon with side padding and a white root background.
 */
package cn.lannenia.peanut.module.family.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.family.ui.fragment.list.FamilyMyJoinListFragment;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.SystemUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/family/my_join_list")
public final class FamilyMyJoinListActivity extends BaseFragmentActivity {
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 8388627 = Gravity.START | Gravity.CENTER_VERTICAL
        setSecondaryTextWithGravity(getString(R.string.txt_my_family), 8388627);
        setSecondaryTextColor(R.color.color_181818_75);
        setBackIconRes(R.drawable.family_fragment_create_back_ic);
        // 10dp on the left and right, converted to pixels, with no top or bottom padding.
        setBackButtonPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);
        setRootBackgroundResource(R.color.white);
        // Sets the view_status_bar placeholder's height to the device's status-bar height, in
        // place of the system-window fitting turned off above.
        findViewById(R.id.view_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        return new FamilyMyJoinListFragment();
    }
}
