/*
 * Routed activity at /family/member_list that hosts FamilyMemberListFragment and hands it the
 * family id from the launch intent.
 */
package cn.lannenia.peanut.module.family.ui;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.family.ui.fragment.member.FamilyMemberListFragment;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

@Route(path = "/family/member_list")
public final class FamilyMemberListActivity extends BaseFragmentActivity {
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        Fragment createFragment = new FamilyMemberListFragment();
        // The id is read as a long, with -1 when the extra is missing, and boxed so that bundleOf
        // stores it under the same family_id key.
        createFragment.setArguments(BundleKt.bundleOf(new Pair("family_id", Long.valueOf(getIntent().getLongExtra("family_id", -1L)))));
        return createFragment;
    }
}
