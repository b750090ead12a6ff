/*
 * Reached through the /me/login_password route, it hosts LoginPasswordFragment and, in onCreate,
 * styles the toolbar with dark title text, back button type 1 and the login password title.
 */
package cn.lannenia.peanut.module.my.login

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import cn.lannenia.peanut.module.user.login.LoginPasswordFragment

@Route(path = "/me/login_password")
class LoginPasswordActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return LoginPasswordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        setTitleTextColor(R.color.color_333333)
        setBackButtonType(1)
        setTitleText(getString(R.string.text_login_password))
    }
}
