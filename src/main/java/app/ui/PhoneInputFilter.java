/*
 * An InputFilter that passes all six arguments to LoginByPhoneActivity.filterDigitsInput; as
 * InputFilter requires, the returned text replaces the source range, and null keeps it unchanged.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import cn.lannenia.peanut.module.login.LoginByPhoneActivity;

public final class PhoneInputFilter implements InputFilter { public PhoneInputFilter() {} @Override public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { return LoginByPhoneActivity.filterDigitsInput(source, start, end, dest, dstart, dend); } public PhoneInputFilter(int i) {} }
