package cn.lannenia.peanut.module.message.activitycenter.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.SystemUtils;

import annotations.NonNull2;
import annotations.Nullable2;

import org.json.JSONObject;

import analytics2.EventReporter;

/**
 * Routed page hosting ActivityCenterListFragment, with a white root background and a placeholder
 * view sized to the status bar.
 */
@Route(path = "/message/activity_center")
public final class ActivityCenterListActivity extends BaseFragmentActivity {

    @NonNull2
    @Override
    public Fragment createFragment() {
        return new ActivityCenterListFragment();
    }

    /**
     * Returns false, so content can sit under the status bar; the view_status_bar placeholder in
     * onCreate takes that space.
     */
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Nullable2
    @Override
    public JSONObject getAutoTrackEventParams() {
        return EventReporter.buildContentJson(-1829L, 22);
    }

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonType(1);
        setSecondaryText(getString(R.string.txt_activity_center));
        setRootBackgroundResource(R.color.color_white);
        // The placeholder's height is set to the current status bar height and not to a fixed
        // value.
        View statusBar = findViewById(R.id.view_status_bar);
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = SystemUtils.getStatusBarHeight(this);
    }
}
