/*
 * Hosts a new LoginPasswordFragment at route /me/login_password. onCreate runs the base setup
 * first and then styles the title bar through a private helper.
 */
package cn.lannenia.peanut.module.user.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/me/login_password")
public final class LoginPasswordActivity extends BaseFragmentActivity {
    @NotNull
    @Override
    public Fragment createFragment() {
        return new LoginPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
    }

    /**
     * Called only from onCreate, after super.onCreate. It applies color_333333, back button type 1
     * and the login-password text.
     */
    private void setupTitleBar() {
        setSecondaryTextColor(R.color.color_333333);
        setBackButtonType(1);
        setSecondaryText(getString(R.string.text_login_password));
    }

}
