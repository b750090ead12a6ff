/*
 * Routed activity that hosts a HighlightTimeFragment. It turns off system-window fitting and the
 * bottom line, and reports a fixed set of analytics parameters built by EventReporter.
 */
package cn.lannenia.peanut.module.user.profile.ui.highlight;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import analytics2.EventReporter;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

@Route(path = "/me/highlight/time")
public final class HighlightTimeActivity extends BaseFragmentActivity {
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    @Nullable
    public JSONObject getAutoTrackEventParams() {
        return EventReporter.buildContentJson(-2053L, 24);
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        HighlightTimeFragment highlightTimeFragment = new HighlightTimeFragment();
        // Copies target_uid and nick from the launching intent into the fragment's arguments. A
        // missing target_uid becomes 0 and a missing nick becomes null.
        highlightTimeFragment.setArguments(BundleKt.bundleOf(new Pair("target_uid", Long.valueOf(getIntent().getLongExtra("target_uid", 0L))), new Pair("nick", getIntent().getStringExtra("nick"))));
        return highlightTimeFragment;
    }
}
