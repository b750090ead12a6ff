/*
 * Hosts a new AccountManagerFragment and has no route annotation. After the base onCreate, it sets
 * the secondary title to the account_manage string.
 */
package cn.lannenia.peanut.module.user.manage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountManagerActivity extends BaseFragmentActivity {

    @NotNull
    @Override
    public Fragment createFragment() {
        // Each call returns a new fragment instance.
        return new AccountManagerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.account_manage));
    }

}
