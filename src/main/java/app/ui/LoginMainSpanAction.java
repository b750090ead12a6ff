/*
 * A span listener that passes the activity it receives to LoginMainActivity.openUserAgreement; the
 * int constructor ignores its argument.
 */
package app.ui;

import android.app.Activity;

import cn.lannenia.common.span.ActivityListener;
import cn.lannenia.peanut.module.login.LoginMainActivity;

public final class LoginMainSpanAction implements ActivityListener { public LoginMainSpanAction() {} @Override public final void onActivity(Activity activity) { LoginMainActivity.openUserAgreement(activity); } public LoginMainSpanAction(int i) {} }
