/*
 * Routed activity at /family/apply_record that hosts FamilyApplyRecordFragment, with system-window
 * fitting and the bottom line turned off.
 */
package cn.lannenia.peanut.module.family.ui;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.family.ui.fragment.list.FamilyApplyRecordFragment;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;

@Route(path = "/family/apply_record")
public final class FamilyApplyRecordActivity extends BaseFragmentActivity {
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
        // Builds a new fragment on each call and passes it no intent data.
        return new FamilyApplyRecordFragment();
    }
}
