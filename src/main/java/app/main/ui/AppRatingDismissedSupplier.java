package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onAppRatingDismissed; the int constructor ignores its argument.
 */
public final class AppRatingDismissedSupplier implements f01.a_2 {
    public AppRatingDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAppRatingDismissed();
    }

    public AppRatingDismissedSupplier(int i) {
    }
}
