/*
 * Routed activity that hosts a RechargeFragment, with a bold right-hand title and a screen title
 * both taken from string resources. Static helpers send the user to the diamond record web page
 * through the router. Finishing the activity releases RechargeHelper before the base finish runs.
 */
package cn.lannenia.peanut.module.user.recharge;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.click.RechargeClickListener;
import app.net.ApiUrls;
import app.keys2.RouteArgs;
import app.recharge.RechargeHelper;
import app.route.RouteUtil;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/setting/recharge")
public final class RechargeActivity extends BaseFragmentActivity {
    /**
     * Pure delegate to openDiamondRecord; the view is passed along unchanged.
     */
    public static void onDiamondRecordClick(View view) {
        openDiamondRecord(view);
    }

    /**
     * Navigates to the in-app web activity with the diamond record URL; the view argument is never
     * read.
     */
    public static final void openDiamondRecord(View view) {
        RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.GuildRouteConstants.DIAMOND_RECORD_URL));
    }

    /**
     * Like createFragment, each call builds a new RechargeFragment rather than reusing an existing
     * one.
     */
    @NotNull
    public BaseFragment createBaseFragment() {
        return new RechargeFragment();
    }

    @Override
    public Fragment createFragment() {
        return new RechargeFragment();
    }

    @Override
    public void finish() {
        // RechargeHelper is released before super.finish, so the release happens on every finish
        // path that goes through this override.
        RechargeHelper.release();
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The right title opens the diamond record page
        TextView view = (TextView) findViewById(R.id.tv_right_title);
        view.setText(getString(R.string.txt_diamond_record));
        view.setTypeface(Typeface.DEFAULT_BOLD);
        // 0 is View.VISIBLE.
        view.setVisibility(0);
        view.setOnClickListener(new RechargeClickListener(0));
        setTitleText(getString(R.string.recharge));
    }
}
