package app.ui;

import cn.lannenia.peanut.module.login.LoginByPhoneActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the String argument to LoginByPhoneActivity.isTextNonEmpty.
 */
public final class LoginByPhoneFunction implements Function1<String, Boolean> { public LoginByPhoneFunction() {} @Override public final Boolean invoke(String v) { return LoginByPhoneActivity.isTextNonEmpty(v); } public LoginByPhoneFunction(int i) {} }
