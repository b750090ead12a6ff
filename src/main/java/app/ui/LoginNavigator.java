/*
 * The callbacks that LoginPresenter uses to hand login outcomes back to the screen; the
 * registration-start and confirm-retry hooks do nothing by default.
 */
package app.ui;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.AccountInfo;

public interface LoginNavigator {
    void onLoginSucceeded(AccountInfo accountInfo, int loginType);

    void onLoginFailed(int code, String message, int loginType);

    void onAccountStatusChecked(AccountInfo accountInfo, boolean success, @Nullable Exception error);

    default void onRegisterStart() {
    }

    default void onConfirmRetry() {
    }
}
