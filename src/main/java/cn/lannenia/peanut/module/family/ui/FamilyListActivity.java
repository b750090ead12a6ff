/*
 * Routed activity at /family/list_member that hosts FamilyListFragment, with system-window
 * fitting, the bottom line and the dark status bar turned off, and that supplies parameters for
 * automatic event tracking.
 */
package cn.lannenia.peanut.module.family.ui;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.family.ui.fragment.list.FamilyListFragment;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import analytics2.EventReporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

@Route(path = "/family/list_member")
public final class FamilyListActivity extends BaseFragmentActivity {
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    @Nullable
    public JSONObject getAutoTrackEventParams() {
        // Passes -1 and 34 to EventReporter.buildContentJson and returns the resulting JSON as
        // this screen's tracking parameters.
        return EventReporter.buildContentJson(-1L, 34);
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        return new FamilyListFragment();
    }
}
