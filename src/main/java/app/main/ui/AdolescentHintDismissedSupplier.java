/*
 * Forwards each Kotlin Function0 invoke to MainActivity.onAdolescentHintDismissed and returns its
 * result; the int constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class AdolescentHintDismissedSupplier implements kotlin.jvm.functions.Function0 {
    public AdolescentHintDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAdolescentHintDismissed();
    }

    public AdolescentHintDismissedSupplier(int i) {
    }
}
