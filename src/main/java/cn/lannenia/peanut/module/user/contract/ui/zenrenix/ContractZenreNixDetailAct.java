/*
 * Routed screen that hosts a ContractZenreNixDetailFragment. It passes the PARAM_LOVE_NOTE_ID
 * extra from the intent to the fragment under the same key.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import nullness.NonNull2;

@Route(path = "/me/contract/love/note/detail")
public final class ContractZenreNixDetailAct extends BaseFragmentActivity {

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @NonNull2
    @Override
    public Fragment createFragment() {
        // Falls back to 0 when the extra is missing, so the fragment always gets a value for this
        // key.
        long zenreNixId = getIntent().getLongExtra("PARAM_LOVE_NOTE_ID", 0L);
        Fragment fragment = new ContractZenreNixDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_LOVE_NOTE_ID", zenreNixId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
