/*
 * Stateless Function0 returning MainActivity.onTagGuideDismissed's result on each invoke; the int
 * constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class TagGuideDismissedSupplier implements kotlin.jvm.functions.Function0 {
    public TagGuideDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onTagGuideDismissed();
    }

    public TagGuideDismissedSupplier(int i) {
    }
}
