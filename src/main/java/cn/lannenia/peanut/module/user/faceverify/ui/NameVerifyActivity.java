/*
 * Registers the screen at route /me/name_verify, which hosts a new NameVerifyFragment. Once the
 * base onCreate has run, it sets the secondary title from the certification_text string resource.
 */
package cn.lannenia.peanut.module.user.faceverify.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/me/name_verify")
public final class NameVerifyActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The text comes from a string resource, so it follows the
        // device locale.
        setSecondaryText(getString(R.string.certification_text));
    }

    @Nullable
    @Override
    public Fragment createFragment() {
        return new NameVerifyFragment();
    }
}
