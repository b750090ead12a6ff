/*
 * The view contract for an auth screen: a loading toggle, credential validation with an optional
 * password, and the host for SMS verification.
 */
package app.ui;

import annotations.NonNull2;
import annotations.Nullable2;

import app.login.verification.SmsVerificationHost;

public interface AuthView
{
    void showLoading5(boolean loading);

    boolean validateCredentials(@NonNull2 String mobile, @Nullable2 String password);

    @NonNull2 SmsVerificationHost getSmsVerificationHost();
}
