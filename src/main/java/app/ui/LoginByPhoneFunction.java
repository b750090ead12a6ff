package app.ui;

import cn.lannenia.peanut.module.login.LoginByPhoneActivity;

import functions.Function1;

/**
 * Forwards the String argument to LoginByPhoneActivity.isTextNonEmpty; other types throw
 * ClassCastException.
 */
public final class LoginByPhoneFunction implements Function1 { public LoginByPhoneFunction() {} @Override public final Object invoke(Object v) { return LoginByPhoneActivity.isTextNonEmpty((String) v); } public LoginByPhoneFunction(int i) {} }
