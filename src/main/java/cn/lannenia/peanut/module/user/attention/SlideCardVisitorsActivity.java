/*
 * Routed screen that hosts a SlideCardVisitorsFragment. It styles the base header with a title, a
 * text colour, back button type 1 and a light background.
 */
package cn.lannenia.peanut.module.user.attention;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.SystemUtils;

import nullness.NonNull2;
import nullness.Nullable2;

@Route(path = "/main/slide_card_visitors")
public final class SlideCardVisitorsActivity extends BaseFragmentActivity {

    @NonNull2
    @Override
    public Fragment createFragment() {
        return new SlideCardVisitorsFragment();
    }

    @Override
    public boolean fitsSystemWindows() {
        // The window does not fit system windows, so the status bar spacer is sized by hand in
        // onCreate.
        return false;
    }

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.txt_look_mine));
        setSecondaryTextColor(R.color.color_333333);
        setBackButtonType(1);
        setRootBackgroundResource(R.color.color_f4f8fb);
        // Must follow super.onCreate so that view_status_bar can be found. The spacer's height is
        // set to the real status bar height, so the content below it starts under the bar.
        findViewById(R.id.view_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
    }
}
