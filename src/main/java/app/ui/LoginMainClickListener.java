package app.ui;

import android.view.View;

import cn.lannenia.peanut.module.login.LoginMainActivity;

/**
 * Forwards every clicked view to LoginMainActivity.onLoadingViewClick and keeps no reference to
 * it.
 */
public final class LoginMainClickListener implements View.OnClickListener { public LoginMainClickListener() {} @Override public final void onClick(View view) { LoginMainActivity.onLoadingViewClick(view); } public LoginMainClickListener(int i) {} }
