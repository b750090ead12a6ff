/*
 * Stateless Function0 returning MainActivity.onNewUserGuideDismissed's result on each invoke; the
 * int constructor ignores its argument entirely.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class NewUserGuideDismissedSupplier implements kotlin.jvm.functions.Function0 {
    public NewUserGuideDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onNewUserGuideDismissed();
    }

    public NewUserGuideDismissedSupplier(int i) {
    }
}
