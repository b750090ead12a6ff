/*
 * A Kotlin one-argument function that casts its argument to String and returns
 * BindPhoneActivity.hasText for it.
 */
package app.ui;

import cn.lannenia.peanut.module.login.BindPhoneActivity;

import kotlin.jvm.functions.Function1;

public final class BindPhoneAdapter implements Function1 { public BindPhoneAdapter() {} @Override public final Object invoke(Object v) { return BindPhoneActivity.hasText((String) v); } public BindPhoneAdapter(int i) {} }
