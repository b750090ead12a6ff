/*
 * Routed screen that hosts a KissContractPreviewFragment. It copies two long ids from the
 * launching intent into the fragment's arguments. The bottom line is hidden and system window
 * fitting is off.
 */
package cn.lannenia.peanut.module.user.contract.ui.preview;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import nullness.Nullable2;

import kotlin.Pair;

@Route(path = "/me/contract_detail/kiss_preview")
public final class KissContractPreviewActivity extends BaseFragmentActivity {

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Nullable2
    @Override
    public Fragment createFragment() {
        Fragment fragment = new KissContractPreviewFragment();
        // Uses the same keys on the intent and in the bundle. A missing extra becomes 0L, so the
        // fragment gets 0 instead of a missing key.
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("bundle_target_id", getIntent().getLongExtra("bundle_target_id", 0L)),
                new Pair<>("bundle_other_id", getIntent().getLongExtra("bundle_other_id", 0L))
        ));
        return fragment;
    }
}
