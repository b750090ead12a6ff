/*
 * Stateless Function0 returning MainActivity.onNewUserGuideShown's result on each invoke; the int
 * constructor discards its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class NewUserGuideShownSupplier implements kotlin.jvm.functions.Function0 {
    public NewUserGuideShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onNewUserGuideShown();
    }

    public NewUserGuideShownSupplier(int i) {
    }
}
