/*
 * Routed activity at /family/create_success that hosts CreateFamilySuccessFragment, with
 * system-window fitting and the bottom line turned off.
 */
package cn.lannenia.peanut.module.family.ui;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.family.ui.fragment.create.CreateFamilySuccessFragment;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

@Route(path = "/family/create_success")
public final class CreateFamilySuccessActivity extends BaseFragmentActivity {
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
        Fragment createFragment = new CreateFamilySuccessFragment();
        // Forwards the Parcelable extra under the same family_create_result key; if the extra is
        // absent, the fragment gets a null value under that key.
        createFragment.setArguments(BundleKt.bundleOf(new Pair("family_create_result", getIntent().getParcelableExtra("family_create_result"))));
        return createFragment;
    }
}
