/*
 * A span listener that passes the activity it receives to LoginMainActivity.openPrivacyPolicy; the
 * int constructor ignores its argument.
 */
package app.ui;

import android.app.Activity;

import cn.lannenia.common.span.ActivityListener;
import cn.lannenia.peanut.module.login.LoginMainActivity;

public final class LoginMainSpanClick implements ActivityListener { public LoginMainSpanClick() {} @Override public final void onActivity(Activity activity) { LoginMainActivity.openPrivacyPolicy(activity); } public LoginMainSpanClick(int i) {} }
