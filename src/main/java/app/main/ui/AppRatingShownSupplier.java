/*
 * Stateless Function0 returning MainActivity.onAppRatingShown's result on each invoke; the int
 * constructor's argument is discarded.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class AppRatingShownSupplier implements kotlin.jvm.functions.Function0 {
    public AppRatingShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAppRatingShown();
    }

    public AppRatingShownSupplier(int i) {
    }
}
