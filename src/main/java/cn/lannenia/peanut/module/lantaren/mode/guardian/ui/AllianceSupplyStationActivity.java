/*
 * Activity opened through the router path /alliance/supply/station. It turns off system-window
 * fitting and the bottom line, and hosts an AllianceSupplyStationFragment. That fragment gets four
 * launch extras as its arguments.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.fragment.AllianceSupplyStationFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import f41.l_2;

import kotlin.Pair;

@Route(path = "/alliance/supply/station")
public final class AllianceSupplyStationActivity extends BaseFragmentActivity {
    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    @l_2
    public Fragment createFragment() {
        Fragment allianceSupplyStationFragment = new AllianceSupplyStationFragment();
        // Copies union_id, session_id, page_source and type from the intent under the same keys. A
        // missing union_id becomes -1, and a missing string extra becomes null.
        allianceSupplyStationFragment.setArguments(BundleKt.bundleOf(new Pair<>("union_id", Long.valueOf(getIntent().getLongExtra("union_id", -1))), new Pair<>("session_id", getIntent().getStringExtra("session_id")), new Pair<>("page_source", getIntent().getStringExtra("page_source")), new Pair<>("type", getIntent().getStringExtra("type"))));
        return allianceSupplyStationFragment;
    }
}
