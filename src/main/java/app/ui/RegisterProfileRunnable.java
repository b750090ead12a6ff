/*
 * A Runnable that keeps a RegisterProfileActivity and, when run, passes it to the static
 * RegisterProfileActivity.retrySubmit.
 */
package app.ui;

import cn.lannenia.peanut.module.login.RegisterProfileActivity;

public final class RegisterProfileRunnable implements Runnable {
    public final RegisterProfileActivity activity;

    public RegisterProfileRunnable(RegisterProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() { RegisterProfileActivity.retrySubmit(activity); }
}
