/*
 * The view contract for a login screen. It tests whether it can handle an SMS request, toggles the
 * submit control, updates the selected region, shows messages and supplies the SMS verification
 * host.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;

import annotations.NonNull2;
import annotations.Nullable2;

import app.login.verification.SmsVerificationHost;
import app.mvp.BasePresenter;

public interface LoginView extends BasePresenter<Lifecycle.Event> {
    boolean canHandle(@NonNull2 SmsRequest request);
    void setSubmitEnabled(boolean enabled);
    void updateRegion(@Nullable2 String region, boolean resetValidation);
    void showMessage(@NonNull2 String message);
    @NonNull2 SmsVerificationHost getSmsVerificationHost();
}
