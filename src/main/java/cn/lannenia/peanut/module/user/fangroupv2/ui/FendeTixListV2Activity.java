/*
 * Hosts a new FendeTixListV2Fragment at route /main/fan_group_list_v2. In onCreate it styles the
 * title bar: the my-fan-group text in color_181818, back button type 1, a white root background
 * and a status-bar spacer sized to the real status bar height. After all of that it hides the
 * title.
 */
package cn.lannenia.peanut.module.user.fangroupv2.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.SystemUtils;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/main/fan_group_list_v2")
public final class FendeTixListV2Activity extends BaseFragmentActivity {

    @Override
    public boolean fitsSystemWindows() {
        // Returns false for this screen, and onCreate sizes the view_status_bar spacer to the
        // status bar height by hand.
        return false;
    }

    @NotNull
    @Override
    public Fragment createFragment() {
        return new FendeTixListV2Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.txt_my_fan_group));
        setSecondaryTextColor(R.color.color_181818);
        setBackButtonType(1);
        setRootBackgroundResource(R.color.white);
        // The height is written straight into the existing layout params without setLayoutParams.
        // This works because onCreate runs before the first layout pass measures the view.
        findViewById(R.id.view_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
        hideTitle();
    }
}
