/*
 * Stateless Function0 returning MainActivity.onAppRatingDismissed's result on each invoke; both
 * constructors build interchangeable objects.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class AppRatingDismissedSupplier implements kotlin.jvm.functions.Function0 {
    public AppRatingDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAppRatingDismissed();
    }

    public AppRatingDismissedSupplier(int i) {
    }
}
