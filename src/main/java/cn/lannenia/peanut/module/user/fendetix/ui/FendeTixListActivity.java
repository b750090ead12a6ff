/*
 * Hosts a new FendeTixListFragment at route /main/fan_group_list, on a white layout that does not
 * fit system windows and has a status-bar spacer sized by hand. The title bar is kept only when
 * AccountManager.getMyFansClub() returns 1. In that case it shows a right-hand my-fan-group label,
 * and clicking it opens a FansHomeDialog through the static helper. Any other value hides the
 * title.
 */
package cn.lannenia.peanut.module.user.fendetix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.chat.safe.AccountManager;
import app.util.SystemUtils;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.lantaren.fans.FansHomeDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/main/fan_group_list")
public final class FendeTixListActivity extends BaseFragmentActivity {

    /**
     * Builds a fresh FansHomeDialog on every call and shows it on the activity's support fragment
     * manager, tagged with the dialog's class name.
     */
    public static final void showFansHomeDialog(FendeTixListActivity activity, View view) {
        FansHomeDialog fansHomeDialog = new FansHomeDialog();
        // Passes one argument, key "object" with Boolean TRUE, built by bundleOf from a Kotlin
        // Pair.
        fansHomeDialog.setArguments(BundleKt.bundleOf(new Pair<>("object", Boolean.TRUE)));
        fansHomeDialog.show(activity.getSupportFragmentManager(), FansHomeDialog.class.getName());
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @NotNull
    @Override
    public Fragment createFragment() {
        return new FendeTixListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.txt_join_fan_group));
        setSecondaryTextColor(R.color.color_333333);
        setBackButtonType(1);
        setRootBackgroundResource(R.color.white);
        findViewById(R.id.view_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
        // Only the exact value 1 keeps the title and its right-hand action. A value of 0, or
        // anything else, goes to hideTitle.
        if (AccountManager.getMyFansClub() == 1) {
            setTitleRightText(getString(R.string.txt_my_fan_group));
            setTitleRightTextColor(R.color.color_333333);
            // Holds the activity in a local so the click lambda can pass it, together with the
            // clicked view, to the static helper.
            FendeTixListActivity activity = this;
            onTitleRightClick((v) -> showFansHomeDialog(activity, v));
        } else {
            hideTitle();
        }
    }
}
